package com.intellij.jsf.flows.beans;

import com.intellij.psi.PsiLiteralExpression;

import org.jetbrains.annotations.NotNull;

/**
 * A flow whose id is a string literal: renaming the flow rewrites the literal.
 */
public class AnnotatedFlowDefinitionRenameable extends AnnotatedFlowDefinition {
  public AnnotatedFlowDefinitionRenameable(@NotNull PsiLiteralExpression literal) {
    super(literal, String.valueOf(literal.getValue()));
  }
}
