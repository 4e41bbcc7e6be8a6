/*
 * Leaf tree node labelled with the name of one web facet.
 */
package com.intellij.jsf.toolWindow.tree.nodes;

import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.ui.treeStructure.SimpleNode;

/**
 * Groups the nodes of one web facet.
 */
public class WebFacetNode extends SimpleNode {
  private final WebFacet myWebFacet;

  public WebFacetNode(WebFacet webFacet, SimpleNode parent) {
    super(parent);
    myWebFacet = webFacet;
  }

  protected void doUpdate() {
    // The name is read from the facet on each update, so a renamed facet shows its new name after
    // the next update.
    setPlainText(myWebFacet.getName());
  }

  public SimpleNode[] getChildren() {
    return NO_CHILDREN;
  }
}
