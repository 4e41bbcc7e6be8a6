// Stand-in for the IDE platform: a reference target that is an element.
package com.intellij.psi;

import java.util.Objects;

public class PsiElementResolveResult implements ResolveResult {
  private final PsiElement myElement;

  public PsiElementResolveResult(PsiElement element) { myElement = element; }

  public PsiElement getElement() { return myElement; }

  public boolean equals(Object o) {
    return o instanceof PsiElementResolveResult && Objects.equals(((PsiElementResolveResult)o).myElement, myElement);
  }

  public int hashCode() { return Objects.hashCode(myElement); }
}
