/*
 * DOM view of the flow-reference of a flow-call.
 */
package com.intellij.jsf.model.xml.flows;

import com.intellij.jsf.model.xml.flows.converters.FlowIdConverter;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiElement;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericDomValue;
import com.intellij.util.xml.Referencing;

/**
 * The flow that a flow-call names, by its flow-id.
 */
public interface FlowReference extends DomElement {
  /**
   * References from the flow-id value are resolved through FlowIdConverter, whose value pairs an
   * element with a string.
   */
  @Referencing(FlowIdConverter.class)
  GenericDomValue<Pair<PsiElement, String>> getFlowId();
}
