// Stand-in for the IDE platform: accepts a tag by its local name, or another element by its text.
package com.intellij.psi.filters;

import com.intellij.psi.PsiElement;
import com.intellij.psi.xml.XmlTag;

public class TextFilter implements ElementFilter {
  private final String myText;

  public TextFilter(String text) { myText = text; }

  public boolean isAcceptable(Object element, PsiElement context) {
    if (element instanceof XmlTag) return myText.equals(((XmlTag)element).getLocalName());
    return element instanceof PsiElement && myText.equals(((PsiElement)element).getText());
  }
}
