// Stand-in for the IDE platform: looks up annotations of Java elements by qualified name.
package com.intellij.codeInsight;

import com.intellij.psi.*;
import host.JavaNode;

import java.util.Collection;

/**
 * Finds only annotations written on JavaNode elements; the platform also finds external
 * annotations.
 */
public class AnnotationUtil {
  public static boolean isAnnotated(PsiElement element, Collection<String> names) {
    if (!(element instanceof JavaNode)) return false;
    for (PsiAnnotation annotation : ((JavaNode)element).getAnnotations()) {
      if (names.contains(annotation.getQualifiedName())) return true;
    }
    return false;
  }

  public static PsiAnnotation findAnnotation(PsiElement element, String... names) {
    if (!(element instanceof JavaNode)) return null;
    for (PsiAnnotation annotation : ((JavaNode)element).getAnnotations()) {
      for (String name : names) {
        if (name.equals(annotation.getQualifiedName())) return annotation;
      }
    }
    return null;
  }
}
