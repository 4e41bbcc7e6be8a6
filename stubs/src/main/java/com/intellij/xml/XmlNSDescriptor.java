// Stand-in for the IDE platform: the descriptor of a namespace: the tags it knows.
package com.intellij.xml;

import com.intellij.psi.xml.*;

public interface XmlNSDescriptor {
  XmlElementDescriptor getElementDescriptor(XmlTag tag);

  XmlElementDescriptor[] getRootElementsDescriptors(XmlDocument document);
}
