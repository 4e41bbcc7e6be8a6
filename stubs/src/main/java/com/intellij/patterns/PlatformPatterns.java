// Stand-in for the IDE platform: patterns of PSI elements.
package com.intellij.patterns;

import com.intellij.psi.PsiElement;

public class PlatformPatterns {
  public static PsiElementPattern.Capture<PsiElement> psiElement() { return new PsiElementPattern.Capture<>(); }
}
