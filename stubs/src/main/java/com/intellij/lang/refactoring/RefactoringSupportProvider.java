// Stand-in for the IDE platform: the refactorings a language offers.
package com.intellij.lang.refactoring;

import com.intellij.psi.PsiElement;
import com.intellij.refactoring.RefactoringActionHandler;

public abstract class RefactoringSupportProvider {
  public boolean isAvailable(PsiElement context) { return false; }

  public RefactoringActionHandler getIntroduceParameterHandler() { return null; }
}
