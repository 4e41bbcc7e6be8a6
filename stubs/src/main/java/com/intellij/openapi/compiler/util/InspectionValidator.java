// Stand-in for the IDE platform: a build step that runs inspections over the files it names.
package com.intellij.openapi.compiler.util;

import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.openapi.compiler.*;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.*;

import java.util.*;

public abstract class InspectionValidator {
  private final String myDescription;

  /**
   * The progress text is dropped here; the platform keeps it to show while the build runs.
   */
  protected InspectionValidator(String description, String progressText) { myDescription = description; }

  public String getDescription() { return myDescription; }

  public abstract Class<? extends LocalInspectionTool>[] getInspectionToolClasses(CompileContext context);

  public abstract boolean isAvailableOnScope(CompileScope scope);

  public abstract Collection<VirtualFile> getFilesToProcess(Project project, CompileContext context);

  public Collection<? extends PsiElement> getDependencies(PsiFile file) { return List.of(); }
}
