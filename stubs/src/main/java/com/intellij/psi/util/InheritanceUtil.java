// Stand-in for the IDE platform: inheritance helpers.
package com.intellij.psi.util;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiClassType;
import com.intellij.psi.PsiType;

import java.util.HashSet;

public class InheritanceUtil {
  public static boolean isInheritor(PsiType type, String baseClassName) {
    if (!(type instanceof PsiClassType)) return false;
    if (type.getCanonicalText().equals(baseClassName)) return true;
    PsiClass psiClass = ((PsiClassType)type).resolve();
    return psiClass != null && psiClass.isInheritor(baseClassName, true, new HashSet<>());
  }
}
