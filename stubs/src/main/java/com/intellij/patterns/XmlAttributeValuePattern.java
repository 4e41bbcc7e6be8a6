// Stand-in for the IDE platform: a pattern of attribute values by attribute name and ancestor.
package com.intellij.patterns;

import com.intellij.psi.PsiElement;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.util.ProcessingContext;

public class XmlAttributeValuePattern implements ElementPattern {
  private String myLocalName;
  private int myLevel;
  private ElementPattern mySuperParent;

  public XmlAttributeValuePattern withLocalName(String localName) {
    myLocalName = localName;
    return this;
  }

  public XmlAttributeValuePattern withSuperParent(int level, ElementPattern pattern) {
    // Overwrites the earlier level and pattern in place; platform patterns return a copy that
    // keeps every condition.
    myLevel = level;
    mySuperParent = pattern;
    return this;
  }

  public boolean accepts(Object element, ProcessingContext context) {
    if (!(element instanceof XmlAttributeValue)) return false;
    PsiElement parent = ((XmlAttributeValue)element).getParent();
    if (myLocalName != null && !(parent instanceof XmlAttribute && myLocalName.equals(((XmlAttribute)parent).getLocalName()))) return false;
    PsiElement ancestor = (PsiElement)element;
    for (int i = 0; i < myLevel && ancestor != null; i++) ancestor = ancestor.getParent();
    return mySuperParent == null || mySuperParent.accepts(ancestor, context);
  }
}
