/*
 * Immutable holder of the strings that tie one component-library tag, named by namespace and tag
 * name, to a reference provider and its extra data. The constructor stores each argument as given
 * without checks, so any of them may be null, and the getters return them unchanged.
 */
package com.intellij.jsf.references.libraries.beans;

/**
 * A tag of a component library whose value gets the references of the named provider.
 */
public class XmlTagValueReferenceProviderBeanInfo {
  private final String myNamespace;
  private final String myTagName;
  private final String myProviderName;
  private final String myProviderData;

  public XmlTagValueReferenceProviderBeanInfo(String namespace, String tagName, String providerName, String providerData) {
    myNamespace = namespace;
    myTagName = tagName;
    myProviderName = providerName;
    myProviderData = providerData;
  }

  public String getNamespace() {
    return myNamespace;
  }

  public String getTagName() {
    return myTagName;
  }

  public String getProviderName() {
    return myProviderName;
  }

  public String getProviderData() {
    return myProviderData;
  }
}
