// Stand-in for the IDE platform: a namespace descriptor that knows no tags.
package com.intellij.xml.impl.schema;

import com.intellij.psi.xml.XmlDocument;
import com.intellij.psi.xml.XmlTag;
import com.intellij.xml.XmlElementDescriptor;
import com.intellij.xml.XmlNSDescriptor;

public class XmlNSDescriptorImpl implements XmlNSDescriptor {
  public XmlElementDescriptor getElementDescriptor(XmlTag tag) { return null; }

  public XmlElementDescriptor[] getRootElementsDescriptors(XmlDocument document) { return XmlElementDescriptor.EMPTY_ARRAY; }
}
