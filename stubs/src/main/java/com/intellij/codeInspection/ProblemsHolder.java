// Stand-in for the IDE platform: collects the problems an inspection finds in a file.
package com.intellij.codeInspection;

import com.intellij.psi.PsiElement;
import host.Problem;

import java.util.function.Consumer;

public class ProblemsHolder {
  private final String myLevel;
  private final Consumer<Problem> mySink;

  public ProblemsHolder(String level, Consumer<Problem> sink) {
    myLevel = level;
    mySink = sink;
  }

  public void registerProblem(PsiElement element, String message) {
    mySink.accept(new Problem(myLevel, element.getTextRange(), message));
  }
}
