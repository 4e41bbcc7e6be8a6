// Stand-in for the IDE platform: the quoted value of an attribute.
package com.intellij.psi.xml;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.XmlElementVisitor;

public class XmlAttributeValue extends XmlElement {
  public XmlAttributeValue(String text) { super(text); }

  public String getValue() {
    TextRange range = getValueRange();
    return XmlTag.unescape(range.substring(myText));
  }

  /** The range of the value inside the quotes, relative to this element. */
  public TextRange getValueRange() {
    boolean quoted = myText.length() >= 2 && (myText.charAt(0) == '"' || myText.charAt(0) == '\'');
    return quoted ? new TextRange(1, myText.length() - 1) : new TextRange(0, myText.length());
  }

  protected void acceptXml(XmlElementVisitor visitor) { visitor.visitXmlAttributeValue(this); }

  public String toString() { return "XmlAttributeValue:" + myText; }
}
