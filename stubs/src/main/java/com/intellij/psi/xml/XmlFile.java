// Stand-in for the IDE platform: the PSI of an XML-syntax file (XML, XHTML, JSP, TLD).
package com.intellij.psi.xml;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.*;

public class XmlFile extends PsiFile {
  private XmlDocument myDocument;

  public XmlFile(Project project, VirtualFile file, String text) {
    super(project, file, null);
    setText(text);
    myDirty = false;
  }

  public XmlDocument getDocument() { return myDocument; }

  public XmlTag getRootTag() { return myDocument.getRootTag(); }

  public PsiElement[] getChildren() {
    return new PsiElement[]{myDocument};
  }

  public String getText() { return myDocument.getText(); }

  public void setText(String text) {
    myDocument = host.XmlParser.parse(text);
    myDocument.myParent = this;
    myDirty = true;
  }

  public XmlElement findElementAt(int offset) { return myDocument.findElementAt(offset); }

  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof XmlElementVisitor) ((XmlElementVisitor)visitor).visitXmlFile(this);
    else visitor.visitElement(this);
  }
}
