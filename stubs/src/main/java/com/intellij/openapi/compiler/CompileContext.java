// Stand-in for the IDE platform: a build of a project.
package com.intellij.openapi.compiler;

import com.intellij.openapi.project.Project;

public class CompileContext {
  private final Project myProject;

  public CompileContext(Project project) { myProject = project; }

  public Project getProject() { return myProject; }

  public CompileScope getCompileScope() { return new CompileScope(myProject.getModules()); }
}
