// Stand-in for the IDE platform: what a build compiles: here the whole project.
package com.intellij.openapi.compiler;

import com.intellij.openapi.module.Module;

public class CompileScope {
  private final Module[] myModules;

  public CompileScope(Module[] modules) { myModules = modules; }

  public Module[] getAffectedModules() { return myModules; }
}
