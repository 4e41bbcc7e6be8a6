// Stand-in for the IDE platform: a converter that makes the references of a DOM value.
package com.intellij.util.xml;

import com.intellij.psi.*;

public interface CustomReferenceConverter<T> {
  PsiReference[] createReferences(GenericDomValue<T> value, PsiElement element, ConvertContext context);
}
