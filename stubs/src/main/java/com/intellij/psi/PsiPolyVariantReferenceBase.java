// Stand-in for the IDE platform: a reference with several targets.
package com.intellij.psi;

public abstract class PsiPolyVariantReferenceBase<T extends PsiElement> extends PsiReferenceBase.Poly<T> {
  public PsiPolyVariantReferenceBase(T element) { super(element); }
}
