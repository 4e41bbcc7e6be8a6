package com.intellij.jsf.model.xml.managedBeans;

import com.intellij.util.xml.DomElement;

import java.util.List;

/**
 * A bean whose properties faces-config sets.
 */
public interface PropertyBean extends DomElement {
  List<ManagedProperty> getManagedProperties();
}
