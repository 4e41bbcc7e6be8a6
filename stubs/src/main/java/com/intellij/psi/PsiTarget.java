// Stand-in for the IDE platform: a named target that lies at an element.
package com.intellij.psi;

import com.intellij.pom.PomTarget;

public interface PsiTarget extends PomTarget {
  String getName();

  PsiElement getNavigationElement();
}
