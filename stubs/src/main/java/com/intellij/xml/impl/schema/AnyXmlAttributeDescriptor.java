// Stand-in for the IDE platform: the descriptor of an attribute known only by its name.
package com.intellij.xml.impl.schema;

import com.intellij.psi.PsiElement;
import com.intellij.xml.XmlAttributeDescriptor;

import java.util.Objects;

public class AnyXmlAttributeDescriptor implements XmlAttributeDescriptor {
  private final String myName;

  public AnyXmlAttributeDescriptor(String name) { myName = name; }

  public String getName() { return myName; }

  public PsiElement getDeclaration() { return null; }

  public boolean hasIdType() { return false; }

  public boolean hasIdRefType() { return false; }

  public boolean equals(Object o) { return o != null && o.getClass() == getClass() && Objects.equals(((AnyXmlAttributeDescriptor)o).myName, myName); }

  public int hashCode() { return Objects.hashCode(myName); }
}
