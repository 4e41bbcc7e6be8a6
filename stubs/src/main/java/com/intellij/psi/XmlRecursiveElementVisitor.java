// Stand-in for the IDE platform: an XML visitor that walks into every child.
package com.intellij.psi;

public class XmlRecursiveElementVisitor extends XmlElementVisitor {
  public void visitElement(PsiElement element) { for (PsiElement child : element.getChildren()) child.accept(this); }
}
