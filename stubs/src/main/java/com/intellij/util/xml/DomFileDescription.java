// Stand-in for the IDE platform: tells which XML files have a DOM, and its root interface.
package com.intellij.util.xml;

import com.intellij.openapi.module.Module;
import com.intellij.psi.xml.*;

public class DomFileDescription<T> {
  private final Class<T> myRootClass;
  private final String myRootTagName;

  public DomFileDescription(Class<T> rootClass, String rootTagName) {
    myRootClass = rootClass;
    myRootTagName = rootTagName;
  }

  public Class<T> getRootElementClass() { return myRootClass; }

  public boolean isMyFile(XmlFile file, Module module) {
    XmlTag root = file.getRootTag();
    return root != null && root.getLocalName().equals(myRootTagName);
  }
}
