// Stand-in for the IDE platform: a reference that may have several targets.
package com.intellij.psi;

public interface PsiPolyVariantReference extends PsiReference { ResolveResult[] multiResolve(boolean incompleteCode); }
