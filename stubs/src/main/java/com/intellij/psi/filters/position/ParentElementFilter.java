// Stand-in for the IDE platform: applies a filter to the element's ancestor that many levels up.
package com.intellij.psi.filters.position;

import com.intellij.psi.PsiElement;
import com.intellij.psi.filters.ElementFilter;

public class ParentElementFilter implements ElementFilter {
  private final ElementFilter myFilter;
  private final int myLevel;

  public ParentElementFilter(ElementFilter filter, int level) {
    myFilter = filter;
    myLevel = level;
  }

  public boolean isAcceptable(Object element, PsiElement context) {
    PsiElement parent = (PsiElement)element;
    for (int i = 0; i < myLevel && parent != null; i++) parent = parent.getParent();
    return parent != null && myFilter.isAcceptable(parent, context);
  }
}
