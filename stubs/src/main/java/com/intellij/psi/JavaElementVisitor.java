// Stand-in for the IDE platform: a visitor of Java elements.
package com.intellij.psi;

public class JavaElementVisitor extends PsiElementVisitor {
  public void visitClass(PsiClass aClass) { visitElement(aClass); }
}
