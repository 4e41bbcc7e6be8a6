// Stand-in for the IDE platform: makes the references of a path in an element.
package com.intellij.openapi.paths;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;

import java.util.List;

public interface PathReferenceProvider {
  boolean createReferences(PsiElement element, List<PsiReference> references, boolean soft);

  PathReference getPathReference(String path, PsiElement element);
}
