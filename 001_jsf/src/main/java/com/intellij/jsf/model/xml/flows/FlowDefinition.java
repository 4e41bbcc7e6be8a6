package com.intellij.jsf.model.xml.flows;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericAttributeValue;

/**
 * A flow-definition of faces-config or of a flow file.
 */
public interface FlowDefinition extends DomElement {
  GenericAttributeValue<String> getId();
}
