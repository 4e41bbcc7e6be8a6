// Stand-in for the IDE platform: the DOM of a whole file.
package com.intellij.util.xml;

import com.intellij.psi.xml.XmlFile;

public class DomFileElement<T> {
  private final XmlFile myFile;
  private final T myRoot;

  public DomFileElement(XmlFile file, T root) {
    myFile = file;
    myRoot = root;
  }

  public T getRootElement() { return myRoot; }

  public XmlFile getFile() { return myFile; }
}
