// Stand-in for the IDE platform: the descriptor of a tag: its attributes.
package com.intellij.xml;

import com.intellij.psi.PsiElement;
import com.intellij.psi.xml.XmlTag;

public interface XmlElementDescriptor {
  XmlElementDescriptor[] EMPTY_ARRAY = new XmlElementDescriptor[0];

  String getName();

  XmlAttributeDescriptor[] getAttributesDescriptors(XmlTag context);

  XmlAttributeDescriptor getAttributeDescriptor(String attributeName, XmlTag context);

  PsiElement getDeclaration();
}
