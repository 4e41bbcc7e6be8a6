// Stand-in for the IDE platform: a property of a .properties file.
package com.intellij.lang.properties;

import com.intellij.psi.PsiElement;

public interface IProperty {
  String getName();

  PsiElement getPsiElement();
}
