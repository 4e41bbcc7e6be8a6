/*
 * DOM view of a managed-bean entry: its name, its scope, its resolved class and the inherited
 * managed-property children.
 */
package com.intellij.jsf.model.xml.managedBeans;

import com.intellij.psi.PsiClass;
import com.intellij.util.xml.GenericDomValue;

public interface ManagedBean extends PropertyBean {
  GenericDomValue<String> getManagedBeanName();

  GenericDomValue<PsiClass> getManagedBeanClass();

  GenericDomValue<String> getManagedBeanScope();
}
