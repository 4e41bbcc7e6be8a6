// Stand-in for the IDE platform: a deployment descriptor file.
package com.intellij.util.descriptors;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.*;

/**
 * Declared here as a class built from a project and a file, whereas the platform's ConfigFile is
 * an interface.
 */
public class ConfigFile {
  private final Project myProject;
  private final VirtualFile myFile;

  public ConfigFile(Project project, VirtualFile file) {
    myProject = project;
    myFile = file;
  }

  public VirtualFile getVirtualFile() { return myFile; }

  public PsiFile getPsiFile() { return PsiManager.getInstance(myProject).findFile(myFile); }
}
