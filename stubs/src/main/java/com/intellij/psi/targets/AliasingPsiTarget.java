// Stand-in for the IDE platform: a target named by an alias of a class's name.
package com.intellij.psi.targets;

import com.intellij.psi.*;

public class AliasingPsiTarget implements PsiTarget {
  private final PsiClass myClass;
  private String myAlias;

  public AliasingPsiTarget(PsiClass psiClass) { myClass = psiClass; }

  public String getNameAlias(String delegatePsiTargetName) { return delegatePsiTargetName; }

  public String getName() { return myAlias != null ? myAlias : getNameAlias(myClass.getName()); }

  public AliasingPsiTarget setAliasName(String newAliasName) {
    myAlias = newAliasName;
    return this;
  }

  /** Renames the class. */
  public void renameTargets(String newDelegateName) { myClass.setName(newDelegateName); }

  public PsiElement getNavigationElement() { return myClass; }
}
