// Stand-in for the IDE platform: a visitor of XML elements.
package com.intellij.psi;

import com.intellij.psi.xml.*;

public class XmlElementVisitor extends PsiElementVisitor {
  /**
   * Calls visitElement directly; the platform's calls visitFile.
   */
  public void visitXmlFile(XmlFile file) { visitElement(file); }

  public void visitXmlDocument(XmlDocument document) { visitElement(document); }

  public void visitXmlTag(XmlTag tag) { visitElement(tag); }

  public void visitXmlAttribute(XmlAttribute attribute) { visitElement(attribute); }

  public void visitXmlAttributeValue(XmlAttributeValue value) { visitElement(value); }
}
