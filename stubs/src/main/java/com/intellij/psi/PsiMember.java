// Stand-in for the IDE platform: a class, method or field.
package com.intellij.psi;

import javax.swing.Icon;

public interface PsiMember extends PsiNamedElement {
  PsiClass getContainingClass();

  Icon getIcon(int flags);

  boolean isValid();

  com.intellij.openapi.project.Project getProject();
}
