// Stand-in for the IDE platform: takes the members that an EL expression's qualifier has; false to stop.
package com.intellij.psi.impl.source.jsp.el.impl;

import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiVariable;

public interface ELElementProcessor {
  boolean processMethod(PsiMethod method);

  boolean processVariable(PsiVariable variable);
}
