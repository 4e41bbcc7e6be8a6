package com.intellij.jsf.model.xml.flows;

/**
 * A flow-call node: the flow it calls.
 */
public interface FlowCall extends FlowNode {
  FlowReference getFlowReference();
}
