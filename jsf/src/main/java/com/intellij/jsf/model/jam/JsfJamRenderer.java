/*
 * JAM model of a renderer class annotated with @FacesRenderer. JAM uses META to describe it and
 * supplies the abstract methods: getPsiElement returns the annotated class, and isPsiValid tells
 * whether that class is still valid.
 */
package com.intellij.jsf.model.jam;

import com.intellij.ide.presentation.Presentation;
import com.intellij.jam.JamElement;
import com.intellij.jam.annotations.JamPsiConnector;
import com.intellij.jam.annotations.JamPsiValidity;
import com.intellij.jam.reflect.JamClassMeta;
import com.intellij.psi.PsiClass;

import org.jetbrains.annotations.NotNull;

/**
 * A class annotated with @javax.faces.render.FacesRenderer.
 */
@Presentation(typeName = "@FacesRenderer")
public abstract class JsfJamRenderer implements JamElement {
  public static final JamClassMeta<JsfJamRenderer> META = new JamClassMeta<JsfJamRenderer>(JsfJamRenderer.class);

  @JamPsiConnector
  @NotNull
  public abstract PsiClass getPsiElement();

  @JamPsiValidity
  public abstract boolean isPsiValid();
}
