// Stand-in for the IDE platform: a pattern of tags by local name and namespace.
package com.intellij.patterns;

import com.intellij.psi.xml.XmlTag;
import com.intellij.util.ProcessingContext;

import java.util.List;

public class XmlTagPattern implements ElementPattern {
  private String myLocalName;
  private List<String> myNamespaces;

  public XmlTagPattern withLocalName(String localName) {
    // Mutates and overwrites; platform patterns return new ones that keep every condition.
    myLocalName = localName;
    return this;
  }

  public XmlTagPattern withNamespace(String... namespaces) {
    myNamespaces = List.of(namespaces);
    return this;
  }

  public boolean accepts(Object element, ProcessingContext context) {
    return element instanceof XmlTag && (myLocalName == null || myLocalName.equals(((XmlTag)element).getLocalName())) &&
           (myNamespaces == null || myNamespaces.contains(((XmlTag)element).getNamespace()));
  }
}
