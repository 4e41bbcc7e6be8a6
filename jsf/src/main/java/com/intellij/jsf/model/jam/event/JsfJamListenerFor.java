/*
 * JAM model of a listener class annotated with @ListenerFor. JAM uses META to describe it and
 * supplies the abstract methods: getPsiElement returns the annotated class, and isPsiValid tells
 * whether that class is still valid.
 */
package com.intellij.jsf.model.jam.event;

import com.intellij.ide.presentation.Presentation;
import com.intellij.jam.JamElement;
import com.intellij.jam.annotations.JamPsiConnector;
import com.intellij.jam.annotations.JamPsiValidity;
import com.intellij.jam.reflect.JamClassMeta;
import com.intellij.psi.PsiClass;

import org.jetbrains.annotations.NotNull;

/**
 * A class annotated with @javax.faces.event.ListenerFor.
 */
@Presentation(typeName = "@ListenerFor")
public abstract class JsfJamListenerFor implements JamElement {
  public static final JamClassMeta<JsfJamListenerFor> META = new JamClassMeta<JsfJamListenerFor>(JsfJamListenerFor.class);

  @JamPsiConnector
  @NotNull
  public abstract PsiClass getPsiElement();

  @JamPsiValidity
  public abstract boolean isPsiValid();
}
