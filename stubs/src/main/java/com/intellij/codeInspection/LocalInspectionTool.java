// Stand-in for the IDE platform: an inspection that visits the elements of one file.
package com.intellij.codeInspection;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.psi.PsiElementVisitor;

public abstract class LocalInspectionTool {
  public PsiElementVisitor buildVisitor(ProblemsHolder holder, boolean isOnTheFly) { return new PsiElementVisitor(); }

  public String getDisplayName() { return getShortName(); }

  public String getShortName() { return getClass().getSimpleName(); }

  public HighlightDisplayLevel getDefaultLevel() { return HighlightDisplayLevel.WARNING; }
}
