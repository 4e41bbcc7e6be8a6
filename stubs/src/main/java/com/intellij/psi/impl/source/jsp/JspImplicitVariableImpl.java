// Stand-in for the IDE platform: an implicit variable, named, typed, and declared at an element.
package com.intellij.psi.impl.source.jsp;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiType;
import com.intellij.psi.impl.FakePsiElement;
import com.intellij.psi.jsp.JspImplicitVariable;

public class JspImplicitVariableImpl extends FakePsiElement implements JspImplicitVariable {
  private final PsiElement myScope;
  private final String myName;
  private final PsiType myType;
  private final PsiElement myDeclaration;

  /**
   * This stub ignores scopeName, while the platform class keeps it as the variable's scope.
   */
  public JspImplicitVariableImpl(PsiElement scope, String name, PsiType type, PsiElement declaration, String scopeName) {
    myScope = scope;
    myName = name;
    myType = type;
    myDeclaration = declaration;
  }

  public String getName() { return myName; }

  public PsiType getType() { return myType != null ? myType : computeType(); }

  protected PsiType computeType() { return null; }

  public PsiElement getParent() { return myScope; }

  public PsiElement getNavigationElement() { return myDeclaration; }
}
