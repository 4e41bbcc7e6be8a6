// Stand-in for the IDE platform: a filter that accepts what both filters accept.
package com.intellij.psi.filters;

import com.intellij.psi.PsiElement;

public class AndFilter implements ElementFilter {
  private final ElementFilter myFirst;
  private final ElementFilter mySecond;

  public AndFilter(ElementFilter first, ElementFilter second) {
    myFirst = first;
    mySecond = second;
  }

  public boolean isAcceptable(Object element, PsiElement context) { return myFirst.isAcceptable(element, context) && mySecond.isAcceptable(element, context); }
}
