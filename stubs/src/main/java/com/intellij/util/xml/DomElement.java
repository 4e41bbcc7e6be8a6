// Stand-in for the IDE platform: a DOM element, a typed view of an XML tag or attribute.
package com.intellij.util.xml;

import com.intellij.openapi.module.Module;
import com.intellij.psi.xml.*;

public interface DomElement {
  XmlTag getXmlTag();

  XmlElement getXmlElement();

  String getXmlElementName();

  DomElement getParent();

  DomManager getManager();

  Module getModule();

  boolean isValid();
}
