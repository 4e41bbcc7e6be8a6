package com.intellij.jsf.facelets.lang;

import com.intellij.jsf.facelets.FaceletsManager;
import com.intellij.lang.Language;
import com.intellij.lang.jsp.JspxFileViewProviderImpl;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.FileViewProviderFactory;
import com.intellij.psi.PsiManager;

/**
 * Gives the pages of modules with Facelets support a Facelets view, and the others a JSPX view.
 */
public class FaceletsFileViewProviderFactory implements FileViewProviderFactory {
  public FileViewProvider createFileViewProvider(VirtualFile file, Language language, PsiManager manager, boolean eventSystemEnabled) {
    return FaceletsManager.isFaceletsEnabled(manager.getProject(), file)
           ? new FaceletsFileViewProvider(manager, file, eventSystemEnabled)
           : new JspxFileViewProviderImpl(manager, file, eventSystemEnabled);
  }
}
