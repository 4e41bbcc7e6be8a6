// Stand-in for the IDE platform: a file or directory in the PSI.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/**
 * Abstract class here, where the platform's PsiFileSystemItem is an interface.
 */
public abstract class PsiFileSystemItem extends PsiElement implements PsiNamedElement {
  protected final Project myProject;
  protected final VirtualFile myFile;

  protected PsiFileSystemItem(Project project, VirtualFile file) {
    myProject = project;
    myFile = file;
  }

  public String getName() { return myFile.getName(); }

  public VirtualFile getVirtualFile() { return myFile; }

  public Project getProject() { return myProject; }

  public PsiElement getParent() {
    VirtualFile parent = myFile.getParent();
    return parent == null ? null : getManager().findDirectory(parent);
  }

  public boolean isWritable() { return myFile.isWritable(); }

  public boolean isValid() { return myFile.isValid(); }

  public PsiElement setName(String name) {
    try {
      myFile.rename(this, name);
    }
    catch (java.io.IOException e) {
      throw new com.intellij.util.IncorrectOperationException(e.getMessage());
    }
    return this;
  }

  public String toString() { return getClass().getSimpleName() + ":" + getName(); }
}
