// Stand-in for the IDE platform: finds the annotated fields of a JAM class element.
package com.intellij.jam.reflect;

import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.psi.*;

import java.util.*;

public class JamChildrenQuery<T> {
  private final JamAnnotationMeta myAnnotation;
  private final Class<T> myType;

  private JamChildrenQuery(JamAnnotationMeta annotation, Class<T> type) {
    myAnnotation = annotation;
    myType = type;
  }

  public static <T> JamChildrenQuery<T> annotatedFields(JamAnnotationMeta annotation, Class<T> type) {
    return new JamChildrenQuery<>(annotation, type);
  }

  public List<T> findChildren(PsiElementRef<PsiClass> owner) {
    List<T> result = new ArrayList<>();
    for (PsiField field : owner.getPsiElement().getFields()) {
      if (AnnotationUtil.findAnnotation(field, myAnnotation.getAnnoName()) != null) result.add(JamMetas.create(myType, field));
    }
    return result;
  }
}
