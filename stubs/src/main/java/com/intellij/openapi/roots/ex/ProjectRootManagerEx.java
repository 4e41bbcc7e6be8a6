// Stand-in for the IDE platform: the project's roots and the index of which module holds a file.
package com.intellij.openapi.roots.ex;

import com.intellij.openapi.module.*;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.vfs.VirtualFile;

public class ProjectRootManagerEx extends ProjectRootManager {
  private ProjectRootManagerEx(Project project) { super(project); }

  public static ProjectRootManagerEx getInstanceEx(Project project) { return new ProjectRootManagerEx(project); }

  public FileIndex getFileIndex() { return new FileIndex(); }

  public class FileIndex {
    public Module getModuleForFile(VirtualFile file) { return ModuleUtilCore.findModuleForFile(file, myProject); }
  }
}
