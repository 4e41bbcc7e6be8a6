package com.intellij.jsf.composite;

import com.intellij.psi.PsiElement;
import com.intellij.psi.xml.XmlTag;
import com.intellij.xml.impl.schema.AnyXmlAttributeDescriptor;

import org.jetbrains.annotations.NotNull;

/**
 * An attribute that a composite:attribute tag of the interface declares, by its name attribute.
 */
public class CompositeComponentAttributeDescriptor extends AnyXmlAttributeDescriptor {
  private final XmlTag myAttributeTag;

  public CompositeComponentAttributeDescriptor(@NotNull XmlTag attributeTag) {
    super(attributeTag.getAttributeValue("name"));
    myAttributeTag = attributeTag;
  }

  public PsiElement getDeclaration() {
    return myAttributeTag;
  }
}
