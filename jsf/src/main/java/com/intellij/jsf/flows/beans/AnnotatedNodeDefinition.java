package com.intellij.jsf.flows.beans;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

/**
 * A flow node (a view, for instance) that Java flow-builder code defines.
 */
public class AnnotatedNodeDefinition extends AnnotatedFlowDefinition {
  public AnnotatedNodeDefinition(@NotNull PsiElement element, @NotNull String name) {
    super(element, name);
  }
}
