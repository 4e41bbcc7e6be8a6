// Stand-in for the IDE platform: an element with a name.
package com.intellij.psi;

public interface PsiNamedElement { String getName(); }
