/*
 * DOM view of a managed-property entry: the property name and the class it resolves to.
 */
package com.intellij.jsf.model.xml.managedBeans;

import com.intellij.psi.PsiClass;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericDomValue;

public interface ManagedProperty extends DomElement {
  GenericDomValue<String> getPropertyName();

  GenericDomValue<PsiClass> getPropertyClass();
}
