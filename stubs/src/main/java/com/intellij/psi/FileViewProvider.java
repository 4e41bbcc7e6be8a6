// Stand-in for the IDE platform: how a file is viewed; a registered factory may give another kind.
package com.intellij.psi;

import com.intellij.openapi.vfs.VirtualFile;

public class FileViewProvider {
  private final PsiManager myManager;
  private final VirtualFile myFile;

  public FileViewProvider(PsiManager manager, VirtualFile file, boolean physical) {
    myManager = manager;
    myFile = file;
  }

  static FileViewProvider forFile(PsiFile file) { return new FileViewProvider(file.getManager(), file.getVirtualFile(), true); }

  public PsiManager getManager() { return myManager; }

  public VirtualFile getVirtualFile() { return myFile; }
}
