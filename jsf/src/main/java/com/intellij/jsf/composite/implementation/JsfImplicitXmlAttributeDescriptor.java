package com.intellij.jsf.composite.implementation;

import com.intellij.psi.PsiElement;
import com.intellij.psi.xml.XmlTag;
import com.intellij.xml.impl.schema.AnyXmlAttributeDescriptor;

import org.jetbrains.annotations.NotNull;

/**
 * An attribute that every composite component has, declared by the interface tag.
 */
public class JsfImplicitXmlAttributeDescriptor extends AnyXmlAttributeDescriptor {
  private final XmlTag myTag;

  public JsfImplicitXmlAttributeDescriptor(@NotNull XmlTag tag, @NotNull String name) {
    super(name);
    myTag = tag;
  }

  public PsiElement getDeclaration() {
    return myTag;
  }
}
