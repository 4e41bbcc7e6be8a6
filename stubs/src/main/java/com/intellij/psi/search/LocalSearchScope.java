// Stand-in for the IDE platform: a search within one element.
package com.intellij.psi.search;

import com.intellij.psi.PsiElement;

public class LocalSearchScope {
  private final PsiElement myElement;

  public LocalSearchScope(PsiElement element) { myElement = element; }

  public PsiElement getScope() { return myElement; }
}
