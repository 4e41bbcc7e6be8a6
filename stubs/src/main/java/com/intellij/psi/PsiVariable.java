// Stand-in for the IDE platform: a field, parameter or other named, typed value.
package com.intellij.psi;

public interface PsiVariable extends PsiNamedElement { PsiType getType(); }
