// Stand-in for the IDE platform: the references that path reference providers make for an element.
package com.intellij.openapi.paths;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;

import java.util.ArrayList;
import java.util.List;

public class PathReferenceManager {
  private static final PathReferenceManager INSTANCE = new PathReferenceManager();

  public static PathReferenceManager getInstance() { return INSTANCE; }

  public PsiReference[] createCustomReferences(PsiElement element, boolean soft, PathReferenceProvider... providers) {
    List<PsiReference> references = new ArrayList<>();
    for (PathReferenceProvider provider : providers) provider.createReferences(element, references, soft);
    return references.toArray(PsiReference.EMPTY_ARRAY);
  }
}
