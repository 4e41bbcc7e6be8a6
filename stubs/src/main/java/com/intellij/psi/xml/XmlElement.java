// Stand-in for the IDE platform: a node of an XML file's tree; its text is its leaf text or its children's.
package com.intellij.psi.xml;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.*;

import java.util.*;

public abstract class XmlElement extends PsiElement {
  PsiElement myParent;
  final List<XmlElement> myChildren = new ArrayList<>();
  String myText;

  protected XmlElement(String leafText) { myText = leafText; }

  public PsiElement getParent() { return myParent; }

  public XmlElement[] getChildren() { return myChildren.toArray(new XmlElement[0]); }

  public String getText() {
    if (myText != null) return myText;
    StringBuilder builder = new StringBuilder();
    for (XmlElement child : myChildren) builder.append(child.getText());
    return builder.toString();
  }

  public int getTextLength() {
    if (myText != null) return myText.length();
    int length = 0;
    for (XmlElement child : myChildren) length += child.getTextLength();
    return length;
  }

  public int getStartOffset() {
    if (!(myParent instanceof XmlElement)) return 0;
    XmlElement parent = (XmlElement)myParent;
    int offset = parent.getStartOffset();
    for (XmlElement sibling : parent.myChildren) {
      if (sibling == this) break;
      offset += sibling.getTextLength();
    }
    return offset;
  }

  public TextRange getTextRange() {
    int start = getStartOffset();
    return new TextRange(start, start + getTextLength());
  }

  public boolean isValid() {
    PsiFile file = getContainingFile();
    return file != null && file.isValid();
  }

  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof XmlElementVisitor) acceptXml((XmlElementVisitor)visitor);
    else visitor.visitElement(this);
  }

  protected void acceptXml(XmlElementVisitor visitor) { visitor.visitElement(this); }

  /** The deepest element whose range holds the offset. */
  public XmlElement findElementAt(int offset) {
    for (XmlElement child : myChildren) {
      TextRange range = child.getTextRange();
      if (range.getStartOffset() <= offset && offset < range.getEndOffset()) return child.findElementAt(offset);
    }
    return this;
  }

  void add(int index, XmlElement child) {
    child.myParent = this;
    myChildren.add(index, child);
    changed();
  }

  void add(XmlElement child) { add(myChildren.size(), child); }

  public void addChild(XmlElement child) { add(child); }

  public void replaceText(String text) {
    myText = text;
    changed();
  }

  void changed() {
    PsiFile file = getContainingFile();
    if (file != null) file.markDirty();
  }

  public void delete() {
    XmlElement parent = (XmlElement)myParent;
    int index = parent.myChildren.indexOf(this);
    parent.myChildren.remove(index);
    if (index > 0 && parent.myChildren.get(index - 1) instanceof XmlText && parent.myChildren.get(index - 1).getText().isBlank()) {
      parent.myChildren.remove(index - 1);
    }
    parent.changed();
  }
}
