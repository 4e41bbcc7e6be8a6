// Stand-in for the IDE platform: the content of an XML file, around its root tag.
package com.intellij.psi.xml;

import com.intellij.psi.XmlElementVisitor;

public class XmlDocument extends XmlElement {
  public XmlDocument() { super(null); }

  /** The descriptor that a taglib or TLD document declares. */
  public Object getMetaData() { return host.Descriptors.taglib((XmlFile)getParent()); }

  public XmlTag getRootTag() {
    for (XmlElement child : myChildren) {
      if (child instanceof XmlTag) return (XmlTag)child;
    }
    return null;
  }

  protected void acceptXml(XmlElementVisitor visitor) { visitor.visitXmlDocument(this); }
}
