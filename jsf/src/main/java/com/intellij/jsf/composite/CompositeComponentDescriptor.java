/*
 * Describes the tag of one composite component file, named by the tag's local name, whose
 * attributes CompositeUtil derives from that file. CompositeNamespaceDescriptor creates it once a
 * matching .xhtml file is found, and getDeclaration returns that same file, which the quick fix
 * provider casts back to XmlFile.
 */
package com.intellij.jsf.composite;

import com.intellij.psi.PsiElement;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.xml.XmlAttributeDescriptor;
import com.intellij.xml.XmlElementDescriptor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The tag of a composite component: its attributes are those its interface declares.
 */
public class CompositeComponentDescriptor implements XmlElementDescriptor {
  private final XmlFile myFile;
  private final String myName;

  public CompositeComponentDescriptor(@NotNull XmlFile file, @NotNull String name) {
    myFile = file;
    myName = name;
  }

  public String getName() {
    return myName;
  }

  @NotNull
  public XmlAttributeDescriptor[] getAttributesDescriptors(@Nullable XmlTag context) {
    return CompositeUtil.getCompositeComponentXmlAttributeDescriptors(myFile).toArray(XmlAttributeDescriptor.EMPTY);
  }

  @Nullable
  public XmlAttributeDescriptor getAttributeDescriptor(String attributeName, @Nullable XmlTag context) {
    // Linear search by exact, case-sensitive name; the context tag is passed through, but the
    // descriptor list depends only on the component file.
    for (XmlAttributeDescriptor descriptor : getAttributesDescriptors(context)) {
      if (attributeName.equals(descriptor.getName())) {
        return descriptor;
      }
    }
    return null;
  }

  public PsiElement getDeclaration() {
    return myFile;
  }
}
