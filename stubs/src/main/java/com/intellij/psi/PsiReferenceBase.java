// Stand-in for the IDE platform: a reference over a range of an element (by default its value range).
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;

public abstract class PsiReferenceBase<T extends PsiElement> implements PsiReference {
  protected T myElement;
  private TextRange myRange;
  protected boolean mySoft;

  public PsiReferenceBase(T element, TextRange range, boolean soft) {
    myElement = element;
    myRange = range;
    mySoft = soft;
  }

  public PsiReferenceBase(T element, boolean soft) { this(element, null, soft); }

  public PsiReferenceBase(T element) { this(element, null, false); }

  public T getElement() { return myElement; }

  public TextRange getRangeInElement() {
    if (myRange == null) myRange = ElementManipulators.getManipulator(myElement).getRangeInElement(myElement);
    return myRange;
  }

  public String getValue() { return getRangeInElement().substring(myElement.getText()); }

  public String getCanonicalText() { return getValue(); }

  public boolean isSoft() { return mySoft; }

  public Object[] getVariants() { return new Object[0]; }

  /**
   * Compares by equals, where the platform asks PsiManager.areElementsEquivalent, which also
   * matches equivalent elements that are not equal.
   */
  public boolean isReferenceTo(PsiElement element) { return element != null && element.equals(resolve()); }

  @SuppressWarnings("unchecked")
  public PsiElement handleElementRename(String newElementName) {
    TextRange range = getRangeInElement();
    myElement = (T)ElementManipulators.getManipulator(myElement).handleContentChange(myElement, range, newElementName);
    myRange = new TextRange(range.getStartOffset(), range.getStartOffset() + newElementName.length());
    return myElement;
  }

  public String toString() { return getClass().getSimpleName() + ":" + getValue(); }

  public abstract static class Poly<T extends PsiElement> extends PsiReferenceBase<T> implements PsiPolyVariantReference {
    public Poly(T element) { super(element); }

    public Poly(T element, boolean soft) { super(element, soft); }

    public Poly(T element, TextRange range, boolean soft) { super(element, range, soft); }

    public PsiElement resolve() {
      ResolveResult[] results = multiResolve(false);
      return results.length == 1 ? results[0].getElement() : null;
    }

    public boolean isReferenceTo(PsiElement element) {
      for (ResolveResult result : multiResolve(false)) {
        // Also plain equals here, unlike the platform's areElementsEquivalent check.
        if (result.getElement().equals(element)) return true;
      }
      return false;
    }
  }
}
