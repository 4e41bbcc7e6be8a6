package com.intellij.jsf.model.xml.flows;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericAttributeValue;

/**
 * A node of a flow: view, switch, flow-return, flow-call or method-call.
 */
public interface FlowNode extends DomElement {
  GenericAttributeValue<String> getId();
}
