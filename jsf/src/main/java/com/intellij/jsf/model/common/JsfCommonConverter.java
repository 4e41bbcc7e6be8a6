package com.intellij.jsf.model.common;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiType;

/**
 * A JSF converter, wherever it is declared.
 */
public interface JsfCommonConverter {
  String getConverterId();

  PsiType getForClass();

  PsiElement getIdentifyingElement();
}
