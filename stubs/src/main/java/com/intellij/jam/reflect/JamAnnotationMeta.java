// Stand-in for the IDE platform: the JAM description of an annotation and its attributes.
package com.intellij.jam.reflect;

import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.jam.JamStringAttributeElement;
import com.intellij.psi.*;

public class JamAnnotationMeta {
  private final String myName;

  public JamAnnotationMeta(String annotation) { myName = annotation; }

  public String getAnnoName() { return myName; }

  /**
   * The attribute is ignored here, unlike the platform, which registers it. getAttribute reads the
   * value by name straight from the annotation instead.
   */
  public JamAnnotationMeta addAttribute(JamStringAttributeMeta.Single<?> attribute) { return this; }

  public PsiAnnotation getAnnotation(PsiElement owner) { return AnnotationUtil.findAnnotation(owner, myName); }

  public PsiElementRef<PsiAnnotation> getAnnotationRef(PsiElement owner) { return PsiElementRef.real(getAnnotation(owner)); }

  public JamStringAttributeElement<String> getAttribute(PsiElement owner, JamStringAttributeMeta.Single<String> attribute) {
    PsiAnnotation annotation = getAnnotation(owner);
    return new JamStringAttributeElement<>(annotation == null ? null : annotation.findAttributeValue(attribute.getName()));
  }
}
