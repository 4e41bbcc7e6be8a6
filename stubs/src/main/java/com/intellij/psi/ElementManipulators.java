// Stand-in for the IDE platform: the manipulators of attribute values, tags, text, Java literals and others.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.xml.*;

public class ElementManipulators {
  @SuppressWarnings("unchecked")
  public static <T extends PsiElement> ElementManipulator<T> getManipulator(T element) {
    // Always returns a manipulator here; the platform returns null for elements with no registered
    // manipulator.
    return (ElementManipulator<T>)new ElementManipulator<PsiElement>() {
      public TextRange getRangeInElement(PsiElement e) {
        if (e instanceof XmlAttributeValue) return ((XmlAttributeValue)e).getValueRange();
        if (e instanceof XmlTag) return ((XmlTag)e).getValue().getTextRange().shiftRight(-e.getTextRange().getStartOffset());
        if (e instanceof PsiLiteralExpression && e.getText().startsWith("\"")) return new TextRange(1, e.getText().length() - 1);
        return new TextRange(0, e.getText().length());
      }

      public PsiElement handleContentChange(PsiElement e, TextRange range, String newContent) {
        String text = e.getText();
        if (e instanceof XmlTag) {
          int start = range.getStartOffset() - getRangeInElement(e).getStartOffset();
          String value = ((XmlTag)e).getValue().getText();
          ((XmlTag)e).getValue().setText(value.substring(0, start) + newContent + value.substring(start + range.getLength()));
          return e;
        }
        String changed = text.substring(0, range.getStartOffset()) + newContent + text.substring(range.getEndOffset());
        if (e instanceof XmlElement) {
          ((XmlElement)e).replaceText(changed);
          return e;
        }
        PsiFile file = e.getContainingFile();
        int start = e.getTextRange().getStartOffset();
        file.setText(file.getText().substring(0, start) + changed + file.getText().substring(e.getTextRange().getEndOffset()));
        return file.findElementAt(start);
      }
    };
  }
}
