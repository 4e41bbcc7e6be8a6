// Stand-in for the IDE platform: an attribute of a tag.
package com.intellij.psi.xml;

import com.intellij.psi.XmlElementVisitor;
import com.intellij.xml.XmlAttributeDescriptor;
import com.intellij.xml.util.XmlUtil;

public class XmlAttribute extends XmlElement {
  private final String myName;

  public XmlAttribute(String name) {
    super(null);
    myName = name;
  }

  public String getName() { return myName; }

  public String getLocalName() { return XmlUtil.findLocalNameByQualifiedName(myName); }

  public String getNamespacePrefix() { return XmlUtil.findPrefixByQualifiedName(myName); }

  /** Unprefixed attributes are in no namespace. */
  public String getNamespace() {
    String prefix = getNamespacePrefix();
    return prefix.isEmpty() ? "" : getParent().getNamespaceByPrefix(prefix);
  }

  public XmlTag getParent() { return (XmlTag)myParent; }

  public XmlAttributeDescriptor getDescriptor() { return host.Descriptors.attribute(getParent(), myName); }

  public XmlAttributeValue getValueElement() {
    for (XmlElement child : myChildren) {
      if (child instanceof XmlAttributeValue) return (XmlAttributeValue)child;
    }
    return null;
  }

  public String getValue() {
    XmlAttributeValue value = getValueElement();
    return value == null ? null : value.getValue();
  }

  public void setValue(String value) {
    XmlAttributeValue element = getValueElement();
    String text = "\"" + XmlTag.escape(value).replace("\"", "&quot;") + "\"";
    if (element != null) {
      element.replaceText(text);
    }
    else {
      add(new XmlToken("="));
      add(new XmlAttributeValue(text));
    }
  }

  protected void acceptXml(XmlElementVisitor visitor) { visitor.visitXmlAttribute(this); }

  public String toString() { return "XmlAttribute:" + myName; }
}
