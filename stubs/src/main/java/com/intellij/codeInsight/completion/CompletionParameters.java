// Stand-in for the IDE platform: where completion was invoked: the element at the caret in a copy of the file.
package com.intellij.codeInsight.completion;

import com.intellij.psi.PsiElement;

public class CompletionParameters {
  private final PsiElement myPosition;

  public CompletionParameters(PsiElement position) { myPosition = position; }

  public PsiElement getPosition() { return myPosition; }
}
