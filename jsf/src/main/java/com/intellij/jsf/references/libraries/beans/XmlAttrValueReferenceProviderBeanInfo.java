package com.intellij.jsf.references.libraries.beans;

/**
 * An attribute of a component library's tag whose value gets the references of the named provider.
 */
public class XmlAttrValueReferenceProviderBeanInfo extends XmlTagValueReferenceProviderBeanInfo {
  private final String myAttributeName;

  public XmlAttrValueReferenceProviderBeanInfo(String namespace, String tagName, String attributeName, String providerName, String providerData) {
    super(namespace, tagName, providerName, providerData);
    myAttributeName = attributeName;
  }

  public String getAttributeName() {
    return myAttributeName;
  }
}
