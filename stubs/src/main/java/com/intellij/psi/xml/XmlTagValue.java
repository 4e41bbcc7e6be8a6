// Stand-in for the IDE platform: the content of a tag between its start and end tags.
package com.intellij.psi.xml;

import com.intellij.openapi.util.TextRange;

public class XmlTagValue {
  private final XmlTag myTag;

  XmlTagValue(XmlTag tag) { myTag = tag; }

  public String getText() {
    StringBuilder builder = new StringBuilder();
    for (int i = myTag.startEnd() + 1; i < myTag.endStart(); i++) builder.append(myTag.myChildren.get(i).getText());
    return builder.toString();
  }

  public String getTrimmedText() {
    StringBuilder builder = new StringBuilder();
    for (int i = myTag.startEnd() + 1; i < myTag.endStart(); i++) {
      if (myTag.myChildren.get(i) instanceof XmlText) builder.append(((XmlText)myTag.myChildren.get(i)).getValue());
    }
    return builder.toString().trim();
  }

  public TextRange getTextRange() {
    int start = myTag.getStartOffset();
    for (int i = 0; i <= myTag.startEnd(); i++) start += myTag.myChildren.get(i).getTextLength();
    return new TextRange(start, start + getText().length());
  }

  public void setText(String text) {
    myTag.open();
    int end = myTag.endStart();
    for (int i = end - 1; i > myTag.startEnd(); i--) myTag.myChildren.remove(i);
    myTag.add(myTag.startEnd() + 1, new XmlText(XmlTag.escape(text)));
  }
}
