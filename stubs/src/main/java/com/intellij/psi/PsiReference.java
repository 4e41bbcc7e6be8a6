// Stand-in for the IDE platform: a reference from a range of an element's text to other elements.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;

public interface PsiReference {
  PsiReference[] EMPTY_ARRAY = new PsiReference[0];

  PsiElement getElement();

  TextRange getRangeInElement();

  PsiElement resolve();

  String getCanonicalText();

  PsiElement handleElementRename(String newElementName);

  boolean isReferenceTo(PsiElement element);

  Object[] getVariants();

  boolean isSoft();
}
