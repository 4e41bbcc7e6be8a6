// Stand-in for the IDE platform: gives the implicit variables that EL expressions of a file see.
package com.intellij.javaee.el;

import com.intellij.psi.PsiFile;
import com.intellij.psi.jsp.JspImplicitVariable;

import java.util.Collection;

public interface ELImplicitVariablesProvider {
  Collection<? extends JspImplicitVariable> getImplicitVariables(PsiFile file);
}
