/*
 * DOM view of a converter entry: its id, the class it converts for, and its own implementing
 * class.
 */
package com.intellij.jsf.model.xml.converter;

import com.intellij.psi.PsiClass;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericDomValue;

public interface JsfDomConverter extends DomElement {
  GenericDomValue<String> getConverterId();

  GenericDomValue<PsiClass> getConverterForClass();

  GenericDomValue<PsiClass> getConverterClass();
}
