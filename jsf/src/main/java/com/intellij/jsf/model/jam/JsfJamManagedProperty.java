/*
 * JAM model of a field annotated with @javax.faces.bean.ManagedProperty. META matches the
 * annotation by its qualified name. getPsiElement returns the annotated field, and isPsiValid
 * tells whether that field is still valid.
 */
package com.intellij.jsf.model.jam;

import com.intellij.ide.presentation.Presentation;
import com.intellij.jam.JamElement;
import com.intellij.jam.annotations.JamPsiConnector;
import com.intellij.jam.annotations.JamPsiValidity;
import com.intellij.jam.reflect.JamAnnotationMeta;
import com.intellij.psi.PsiField;

import org.jetbrains.annotations.NotNull;

/**
 * A field of a managed bean annotated with @javax.faces.bean.ManagedProperty.
 */
@Presentation(typeName = "Managed Property")
public abstract class JsfJamManagedProperty implements JamElement {
  public static final JamAnnotationMeta META = new JamAnnotationMeta("javax.faces.bean.ManagedProperty");

  @JamPsiConnector
  @NotNull
  public abstract PsiField getPsiElement();

  @JamPsiValidity
  public abstract boolean isPsiValid();
}
