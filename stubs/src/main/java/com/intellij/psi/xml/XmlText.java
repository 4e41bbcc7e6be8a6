// Stand-in for the IDE platform: character data of a tag.
package com.intellij.psi.xml;

public class XmlText extends XmlElement {
  public XmlText(String text) { super(text); }

  public String getValue() {
    return XmlTag.unescape(myText.startsWith("<![CDATA[") ? myText.substring(9, myText.length() - 3) : myText);
  }

  public XmlTag getParentTag() { return myParent instanceof XmlTag ? (XmlTag)myParent : null; }

  public String toString() { return "XmlText:" + myText; }
}
