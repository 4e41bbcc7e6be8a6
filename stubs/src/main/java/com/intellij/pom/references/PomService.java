// Stand-in for the IDE platform: the PSI element that stands for a target.
package com.intellij.pom.references;

import com.intellij.openapi.project.Project;
import com.intellij.psi.*;
import com.intellij.psi.impl.FakePsiElement;

/**
 * Wraps a target as a named PSI element whose parent and navigation element are the target's
 * navigation element.
 */
public class PomService {
  public static PsiElement convertToPsi(Project project, PsiTarget target) { return new TargetElement(target); }

  private static class TargetElement extends FakePsiElement implements PsiNamedElement {
    private final PsiTarget myTarget;

    TargetElement(PsiTarget target) { myTarget = target; }

    public String getName() { return myTarget.getName(); }

    public PsiElement getParent() { return myTarget.getNavigationElement(); }

    public PsiElement getNavigationElement() { return myTarget.getNavigationElement(); }
  }
}
