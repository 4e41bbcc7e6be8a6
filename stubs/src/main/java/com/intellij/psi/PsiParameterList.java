// Stand-in for the IDE platform: the parameters of a method.
package com.intellij.psi;

public class PsiParameterList {
  private final PsiParameter[] myParameters;

  PsiParameterList(PsiParameter[] parameters) { myParameters = parameters; }

  public PsiParameter[] getParameters() { return myParameters; }
}
