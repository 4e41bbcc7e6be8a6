// Stand-in for the IDE platform: a problem at an element.
package com.intellij.codeInspection;

import com.intellij.psi.PsiElement;

public class ProblemDescriptor {
  private final PsiElement myElement;

  public ProblemDescriptor(PsiElement element) { myElement = element; }

  public PsiElement getPsiElement() { return myElement; }
}
