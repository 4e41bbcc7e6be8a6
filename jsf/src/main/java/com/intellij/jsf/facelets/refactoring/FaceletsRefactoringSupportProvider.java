/*
 * Makes refactorings available only in Facelet files and supplies a JSP introduce-parameter
 * handler adapted for them. isAvailable checks the element's containing file, and
 * getIntroduceParameterHandler hands out one shared static handler instance on every call.
 */
package com.intellij.jsf.facelets.refactoring;

import com.intellij.jsf.facelets.FaceletsManager;
import com.intellij.lang.refactoring.RefactoringSupportProvider;
import com.intellij.psi.PsiElement;
import com.intellij.refactoring.RefactoringActionHandler;
import com.intellij.refactoring.lang.jsp.introduceParameter.JspIntroduceParameterHandler;

import org.jetbrains.annotations.NotNull;

public class FaceletsRefactoringSupportProvider extends RefactoringSupportProvider {

  private static final JspIntroduceParameterHandler INTRODUCE_PARAMETER_HANDLER = new JspIntroduceParameterHandler() {
    @Override
    protected String getXmlExpressionPrefix() {
      // The anonymous subclass changes only this prefix, giving "#", the marker of Facelets #{...}
      // expressions.
      return "#";
    }
  };

  @Override
  public RefactoringActionHandler getIntroduceParameterHandler() {
    return INTRODUCE_PARAMETER_HANDLER;
  }

  @Override
  public boolean isAvailable(@NotNull PsiElement context) {
    return FaceletsManager.isFaceletFile(context.getContainingFile());
  }

}
