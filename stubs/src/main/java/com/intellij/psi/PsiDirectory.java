// Stand-in for the IDE platform: the PSI of a directory.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.IncorrectOperationException;

import java.io.IOException;
import java.util.*;

public class PsiDirectory extends PsiFileSystemItem implements com.intellij.psi.jsp.WebDirectoryElement {
  public PsiDirectory(Project project, VirtualFile file) { super(project, file); }

  public PsiDirectory getParentDirectory() { return (PsiDirectory)getParent(); }

  public PsiFile[] getFiles() {
    return Arrays.stream(myFile.getChildren()).filter(f -> !f.isDirectory()).map(getManager()::findFile)
      .filter(Objects::nonNull).toArray(PsiFile[]::new);
  }

  public PsiDirectory[] getSubdirectories() {
    return Arrays.stream(myFile.getChildren()).filter(VirtualFile::isDirectory).map(getManager()::findDirectory)
      .toArray(PsiDirectory[]::new);
  }

  public PsiFile findFile(String name) {
    VirtualFile child = myFile.findChild(name);
    return child == null || child.isDirectory() ? null : getManager().findFile(child);
  }

  public PsiDirectory findSubdirectory(String name) {
    VirtualFile child = myFile.findChild(name);
    return child == null || !child.isDirectory() ? null : getManager().findDirectory(child);
  }

  public PsiFile createFile(String name) {
    try {
      return getManager().findFile(myFile.createChildData(this, name));
    }
    catch (IOException e) {
      throw new IncorrectOperationException(e.getMessage());
    }
  }

  public PsiDirectory createSubdirectory(String name) {
    try {
      // An existing directory is returned here instead of failing; the platform throws
      // IncorrectOperationException when the name is taken.
      return getManager().findDirectory(myFile.createChildDirectory(this, name));
    }
    catch (IOException e) {
      throw new IncorrectOperationException(e.getMessage());
    }
  }
}
