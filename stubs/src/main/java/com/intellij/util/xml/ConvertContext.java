// Stand-in for the IDE platform: where a DOM value is converted.
package com.intellij.util.xml;

import com.intellij.openapi.module.*;
import com.intellij.openapi.module.Module;
import com.intellij.psi.xml.XmlElement;

public class ConvertContext {
  private final DomElement myElement;

  public ConvertContext(DomElement element) { myElement = element; }

  public XmlElement getXmlElement() { return myElement.getXmlElement(); }

  public Module getModule() {
    XmlElement element = myElement.getXmlElement();
    return element == null ? null : ModuleUtilCore.findModuleForPsiElement(element);
  }
}
