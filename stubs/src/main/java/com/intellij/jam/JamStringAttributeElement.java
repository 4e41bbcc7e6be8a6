// Stand-in for the IDE platform: the value of a string attribute of an annotation.
package com.intellij.jam;

import com.intellij.psi.*;

public class JamStringAttributeElement<T> {
  private final PsiExpression myValue;

  public JamStringAttributeElement(PsiExpression value) { myValue = value; }

  public String getStringValue() {
    return myValue instanceof PsiLiteralExpression ? String.valueOf(((PsiLiteralExpression)myValue).getValue()) : null;
  }

  public PsiExpression getPsiElement() { return myValue; }
}
