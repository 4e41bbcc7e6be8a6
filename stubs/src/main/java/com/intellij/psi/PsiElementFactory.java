// Stand-in for the IDE platform: makes Java types.
package com.intellij.psi;

import com.intellij.openapi.project.Project;

/**
 * A class here; in the platform PsiElementFactory is an interface.
 */
public class PsiElementFactory {
  private final Project myProject;

  PsiElementFactory(Project project) { myProject = project; }

  public PsiClassType createTypeByFQClassName(String qualifiedName) { return new PsiClassType(qualifiedName, myProject); }

  public PsiClassType createType(PsiClass psiClass) { return new PsiClassType(psiClass.getQualifiedName(), myProject); }
}
