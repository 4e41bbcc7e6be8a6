// Stand-in for the IDE platform: patterns of XML elements.
package com.intellij.patterns;

public class XmlPatterns {
  public static XmlAttributeValuePattern xmlAttributeValue() { return new XmlAttributeValuePattern(); }

  public static XmlTagPattern xmlTag() { return new XmlTagPattern(); }
}
