// Stand-in for the IDE platform: a visitor of PSI elements.
package com.intellij.psi;

public class PsiElementVisitor {
  public void visitElement(PsiElement element) { }
}
