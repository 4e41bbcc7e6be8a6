// Stand-in for the IDE platform: validator helpers; the stand-in's build scope is the whole project already.
package com.intellij.openapi.compiler.util;

import com.intellij.openapi.compiler.CompileContext;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.List;

public class InspectionValidatorUtil {
  public static void expandCompileScopeIfNeeded(List<VirtualFile> files, CompileContext context) { }
}
