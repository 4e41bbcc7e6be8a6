// Stand-in for the IDE platform: a pattern of attribute values.
package com.intellij.patterns;

import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.util.ProcessingContext;

public class XmlAttributeValuePattern implements ElementPattern {
  public boolean accepts(Object element, ProcessingContext context) { return element instanceof XmlAttributeValue; }
}
