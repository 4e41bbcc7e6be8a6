package com.intellij.jsf.composite;

import com.intellij.psi.PsiElement;
import com.intellij.psi.xml.XmlTag;
import com.intellij.xml.XmlAttributeDescriptor;

import org.jetbrains.annotations.NotNull;

/**
 * An attribute that a composite:attribute tag of the interface declares.
 */
public class CompositeComponentAttributeDescriptor implements XmlAttributeDescriptor {
  private final XmlTag myAttributeTag;

  public CompositeComponentAttributeDescriptor(@NotNull XmlTag attributeTag) {
    myAttributeTag = attributeTag;
  }

  public String getName() {
    return myAttributeTag.getAttributeValue("name");
  }

  public PsiElement getDeclaration() {
    return myAttributeTag;
  }

  public boolean hasIdType() {
    return false;
  }

  public boolean hasIdRefType() {
    return false;
  }
}
