// Stand-in for the IDE platform: the project's roots.
package com.intellij.openapi.roots;

import com.intellij.openapi.project.Project;

public class ProjectRootManager {
  protected final Project myProject;

  protected ProjectRootManager(Project project) { myProject = project; }

  public static ProjectRootManager getInstance(Project project) { return new ProjectRootManager(project); }
}
