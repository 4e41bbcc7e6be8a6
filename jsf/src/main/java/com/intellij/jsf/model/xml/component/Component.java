/*
 * DOM view of a component entry: its type string and the implementing class it resolves to.
 */
package com.intellij.jsf.model.xml.component;

import com.intellij.psi.PsiClass;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericDomValue;

public interface Component extends DomElement {
  GenericDomValue<String> getComponentType();

  GenericDomValue<PsiClass> getComponentClass();
}
