// Stand-in for the IDE platform: an element that is in no file's tree; it lies where its parent does.
package com.intellij.psi.impl;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

public abstract class FakePsiElement extends PsiElement {
  public TextRange getTextRange() {
    PsiElement parent = getParent();
    return parent == null ? null : parent.getTextRange();
  }

  public String getText() {
    PsiElement parent = getParent();
    return parent == null ? "" : parent.getText();
  }
}
