// Stand-in for the IDE platform: a piece of XML markup (brackets, names, comments, declarations).
package com.intellij.psi.xml;

public class XmlToken extends XmlElement {
  public XmlToken(String text) { super(text); }

  public String toString() { return "XmlToken:" + myText; }
}
