package com.intellij.jsf.toolWindow.tree.nodes;

/**
 * The kinds of nodes that the JSF tool window can show or hide.
 */
public enum JsfNodeTypes {
  LIBRARIES, MANAGED_BEANS, CONVERTER, COMPONENT, RENDERER, VALIDATOR, LISTENER_FOR
}
