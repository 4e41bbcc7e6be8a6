// Stand-in for the IDE platform: the view of a JSPX-syntax page.
package com.intellij.lang.jsp;

import com.intellij.lang.*;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.*;

import java.util.Set;

public class JspxFileViewProviderImpl extends FileViewProvider {
  public JspxFileViewProviderImpl(PsiManager manager, VirtualFile file, boolean physical) { super(manager, file, physical); }

  protected JspxFileViewProviderImpl cloneInner(VirtualFile file) { return new JspxFileViewProviderImpl(getManager(), file, false); }

  public Set<Language> getLanguages() { return Set.of(StdLanguages.JSPX); }

  public boolean isFacelets() { return false; }
}
