package com.intellij.jsf.flows.beans;

import com.intellij.psi.PsiLiteralExpression;

import org.jetbrains.annotations.NotNull;

/**
 * A flow node whose id is a string literal: renaming the node rewrites the literal.
 */
public class AnnotatedNodeDefinitionRenameable extends AnnotatedNodeDefinition {
  public AnnotatedNodeDefinitionRenameable(@NotNull PsiLiteralExpression literal) {
    super(literal, String.valueOf(literal.getValue()));
  }
}
