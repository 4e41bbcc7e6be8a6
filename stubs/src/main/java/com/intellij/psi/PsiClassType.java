// Stand-in for the IDE platform: the type of a class, resolved through the project's classes.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.psi.search.GlobalSearchScope;

public class PsiClassType extends PsiType {
  private final Project myProject;

  public PsiClassType(String qualifiedName, Project project) {
    super(qualifiedName);
    myProject = project;
  }

  public PsiClass resolve() {
    return JavaPsiFacade.getInstance(myProject).findClass(getCanonicalText(), GlobalSearchScope.allScope(myProject));
  }
}
