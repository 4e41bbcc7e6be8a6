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

  /** What the view provider factory registered for the file's type makes, or a plain view. */
  static FileViewProvider forFile(PsiFile file) {
    for (org.w3c.dom.Element entry : host.Plugin.entries("com.intellij.lang.fileViewProviderFactory")) {
      if (entry.getAttribute("filetype").equals(file.getFileType().getName())) {
        FileViewProviderFactory factory = (FileViewProviderFactory)host.Plugin.create(host.Plugin.className(entry), null);
        return factory.createFileViewProvider(file.getVirtualFile(), null, file.getManager(), true);
      }
    }
    return new FileViewProvider(file.getManager(), file.getVirtualFile(), true);
  }

  public PsiManager getManager() { return myManager; }

  public VirtualFile getVirtualFile() { return myFile; }
}
