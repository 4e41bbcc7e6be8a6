package com.intellij.jsf.model.xml.flows;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTagList;

import java.util.List;

/**
 * A flow-definition of faces-config or of a flow file, with its nodes.
 */
public interface FlowDefinition extends DomElement {
  GenericAttributeValue<String> getId();

  List<FlowNode> getViews();

  @SubTagList("switch")
  List<FlowNode> getSwitches();

  List<FlowNode> getFlowReturns();

  List<FlowCall> getFlowCalls();

  List<FlowNode> getMethodCalls();
}
