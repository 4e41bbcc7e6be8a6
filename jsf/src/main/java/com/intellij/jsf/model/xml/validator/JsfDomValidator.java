/*
 * DOM view of a validator entry: its id and the class that implements it.
 */
package com.intellij.jsf.model.xml.validator;

import com.intellij.psi.PsiClass;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericDomValue;

public interface JsfDomValidator extends DomElement {
  GenericDomValue<String> getValidatorId();

  GenericDomValue<PsiClass> getValidatorClass();
}
