// Stand-in for the IDE platform: where an element's value lies in its text, and how to change it.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;

public interface ElementManipulator<T extends PsiElement> {
  TextRange getRangeInElement(T element);

  T handleContentChange(T element, TextRange range, String newContent);
}
