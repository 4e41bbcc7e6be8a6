package com.intellij.jsf.composite.implementation;

import com.intellij.psi.impl.source.jsp.JspImplicitVariableImpl;
import com.intellij.xml.XmlAttributeDescriptor;

import org.jetbrains.annotations.NotNull;

/**
 * The EL variable of a composite component's attribute: named by the prefix and the attribute's
 * name, declared where the attribute is.
 */
public class CompositeInterfaceAttributeImplicitVariable extends JspImplicitVariableImpl {
  public CompositeInterfaceAttributeImplicitVariable(@NotNull XmlAttributeDescriptor descriptor, @NotNull String prefix) {
    super(descriptor.getDeclaration(), prefix + descriptor.getName(), null, descriptor.getDeclaration(), "NESTED");
  }
}
