// Stand-in for the IDE platform: EL type helpers.
package com.intellij.psi.impl.source.jsp.el.impl;

import com.intellij.psi.PsiClassType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiType;

public class ELResolveUtil {
  public static PsiType createTypedMapType(PsiElement context, String keyType, String valueType) { return new PsiClassType("java.util.Map", context.getProject()); }
}
