// Stand-in for the IDE platform: introduces a parameter in a page, as an expression with a prefix.
package com.intellij.refactoring.lang.jsp.introduceParameter;

import com.intellij.refactoring.RefactoringActionHandler;

public abstract class JspIntroduceParameterHandler implements RefactoringActionHandler {
  protected String getXmlExpressionPrefix() { return "$"; }

  public String getExpressionPrefix() { return getXmlExpressionPrefix(); }
}
