/*
 * Marks files as Facelets by reusing the JSPX view provider while reporting a single language and
 * answering true to isFacelets. FaceletsManager.isFaceletFile recognises Facelets files by
 * checking for this type.
 */
package com.intellij.jsf.facelets.lang;

import com.intellij.lang.Language;
import com.intellij.lang.StdLanguages;
import com.intellij.lang.jsp.JspxFileViewProviderImpl;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiManager;

import java.util.Collections;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class FaceletsFileViewProvider extends JspxFileViewProviderImpl {
  public FaceletsFileViewProvider(final PsiManager manager, final VirtualFile virtualFile, final boolean physical) {
    super(manager, virtualFile, physical);
  }

  @Override
  protected FaceletsFileViewProvider cloneInner(final VirtualFile virtualFile) {
    // Copies use the same PSI manager and the given file, and are always created as non-physical.
    return new FaceletsFileViewProvider(getManager(), virtualFile, false);
  }

  @NotNull
  @Override
  public Set<Language> getLanguages() {
    // Only JSPX is reported, so the file gets a single language tree.
    return Collections.<Language>singleton(StdLanguages.JSPX);
  }

  @Override
  public boolean isFacelets() {
    return true;
  }
}
