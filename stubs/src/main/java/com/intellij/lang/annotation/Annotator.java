// Stand-in for the IDE platform: marks problems on the elements of a file.
package com.intellij.lang.annotation;

import com.intellij.psi.PsiElement;

public interface Annotator { void annotate(PsiElement element, AnnotationHolder holder); }
