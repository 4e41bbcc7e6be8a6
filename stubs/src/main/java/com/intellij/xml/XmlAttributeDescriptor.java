// Stand-in for the IDE platform: the descriptor of an attribute.
package com.intellij.xml;

import com.intellij.psi.PsiElement;

public interface XmlAttributeDescriptor {
  XmlAttributeDescriptor[] EMPTY = new XmlAttributeDescriptor[0];

  String getName();

  PsiElement getDeclaration();

  boolean hasIdType();

  boolean hasIdRefType();
}
