package com.intellij.jsf.composite.implementation;

import com.intellij.psi.PsiElement;
import com.intellij.psi.xml.XmlTag;
import com.intellij.xml.XmlAttributeDescriptor;

import org.jetbrains.annotations.NotNull;

/**
 * An attribute that every composite component has, declared by the interface tag.
 */
public class JsfImplicitXmlAttributeDescriptor implements XmlAttributeDescriptor {
  private final XmlTag myTag;
  private final String myName;

  public JsfImplicitXmlAttributeDescriptor(@NotNull XmlTag tag, @NotNull String name) {
    myTag = tag;
    myName = name;
  }

  public String getName() {
    return myName;
  }

  public PsiElement getDeclaration() {
    return myTag;
  }

  public boolean hasIdType() {
    return false;
  }

  public boolean hasIdRefType() {
    return false;
  }
}
