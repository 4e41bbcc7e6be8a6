// Stand-in for the IDE platform: a Java type, known by its canonical text.
package com.intellij.psi;

import com.intellij.psi.search.GlobalSearchScope;

public class PsiType {
  public static final PsiType VOID = new PsiType("void");
  private final String myText;

  public PsiType(String text) { myText = text; }

  public static PsiType getJavaLangString(PsiManager manager, GlobalSearchScope scope) {
    // The scope is ignored here; the platform resolves java.lang.String within it.
    return new PsiClassType("java.lang.String", manager.getProject());
  }

  public String getCanonicalText() { return myText; }

  public boolean equals(Object o) { return o instanceof PsiType && ((PsiType)o).myText.equals(myText); }

  public int hashCode() { return myText.hashCode(); }

  public String toString() { return myText; }
}
