/*
 * Renderer entry: the component family and renderer type as strings, plus the resolved renderer
 * class.
 */
package com.intellij.jsf.model.xml.renderKit;

import com.intellij.psi.PsiClass;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericDomValue;

public interface Renderer extends DomElement {
  GenericDomValue<String> getComponentFamily();

  GenericDomValue<String> getRendererType();

  GenericDomValue<PsiClass> getRendererClass();
}
