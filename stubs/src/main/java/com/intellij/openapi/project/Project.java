// Stand-in for the IDE platform: a project read from a directory; it has one module named after it.
package com.intellij.openapi.project;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.components.ComponentManager;
import com.intellij.openapi.vfs.*;

import java.io.File;

public class Project extends ComponentManager {
  private final VirtualFile myBaseDir;
  private final Module[] myModules;

  public Project(File dir) {
    myBaseDir = LocalFileSystem.getInstance().findFileByIoFile(dir);
    if (myBaseDir == null) throw new IllegalArgumentException("No project directory " + dir);
    myModules = new Module[]{new Module(this, myBaseDir.getName(), myBaseDir)};
  }

  public String getName() { return myBaseDir.getName(); }

  public VirtualFile getBaseDir() { return myBaseDir; }

  public Module[] getModules() { return myModules; }

  public boolean isDisposed() { return false; }

  public String toString() { return "Project " + getName(); }
}
