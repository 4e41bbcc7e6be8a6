// Stand-in for the IDE platform: a namespace descriptor that knows no tags.
package com.intellij.xml.impl.schema;

import com.intellij.psi.xml.*;
import com.intellij.xml.*;

public class XmlNSDescriptorImpl implements XmlNSDescriptor {
  public XmlElementDescriptor getElementDescriptor(XmlTag tag) { return null; }

  public XmlElementDescriptor[] getRootElementsDescriptors(XmlDocument document) { return XmlElementDescriptor.EMPTY_ARRAY; }
}
