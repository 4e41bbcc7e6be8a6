package com.intellij.jsf.references.libraries;

import com.intellij.jsf.references.libraries.beans.XmlAttrValueReferenceProviderBeanInfo;
import com.intellij.jsf.references.libraries.beans.XmlTagValueReferenceProviderBeanInfo;
import com.intellij.openapi.extensions.ExtensionPointName;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * A component library whose tag and attribute values get references; registered at the plug-in's
 * componentLibraryReferenceProvider extension point.
 */
public interface JsfComponentLibraryReferenceProvider {
  ExtensionPointName<JsfComponentLibraryReferenceProvider> EP_NAME = ExtensionPointName.create("com.intellij.jsf.componentLibraryReferenceProvider");

  @NotNull
  Set<XmlTagValueReferenceProviderBeanInfo> getXmlTagValueProviders();

  @NotNull
  Set<XmlAttrValueReferenceProviderBeanInfo> getXmlAttrValueProviders();
}
