// Stand-in for the IDE platform: patterns of PSI elements by what they lie inside.
package com.intellij.patterns;

import com.intellij.psi.PsiElement;
import com.intellij.util.ProcessingContext;

public class PsiElementPattern {
  public static class Capture<T> implements ElementPattern {
    private ElementPattern myInside;

    public Capture<T> inside(ElementPattern pattern) {
      myInside = pattern;
      return this;
    }

    public boolean accepts(Object element, ProcessingContext context) {
      for (PsiElement e = (PsiElement)element; e != null; e = e.getParent()) if (myInside == null || myInside.accepts(e, context)) return true;
      return false;
    }
  }
}
