package com.intellij.jsf.flows.beans;

import com.intellij.psi.ElementManipulators;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLiteralExpression;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.impl.FakePsiElement;

import org.jetbrains.annotations.NotNull;

/**
 * A flow that Java flow-builder code defines: named by its id, navigating to the element that
 * declares it.
 */
public class AnnotatedFlowDefinition extends FakePsiElement implements PsiNamedElement {
  private PsiElement myElement;
  private final String myName;

  public AnnotatedFlowDefinition(@NotNull PsiElement element, @NotNull String name) {
    myElement = element;
    myName = name;
  }

  public String getName() {
    return myElement instanceof PsiLiteralExpression ? String.valueOf(((PsiLiteralExpression)myElement).getValue()) : myName;
  }

  /**
   * A definition that wraps a string literal is renamed by rewriting the literal.
   */
  public PsiElement setName(@NotNull String name) {
    if (myElement instanceof PsiLiteralExpression) {
      myElement = ElementManipulators.getManipulator(myElement).handleContentChange(myElement, ElementManipulators.getManipulator(myElement).getRangeInElement(myElement), name);
    }
    return this;
  }

  public PsiElement getParent() {
    return myElement;
  }

  @NotNull
  public PsiElement getNavigationElement() {
    return myElement;
  }
}
