/*
 * Base for tree nodes that wrap an element of a faces-config file, fixing one icon at
 * construction.
 */
package com.intellij.jsf.toolWindow.tree.nodes;

import com.intellij.openapi.project.Project;
import com.intellij.ui.treeStructure.SimpleNode;
import com.intellij.util.xml.DomElement;

import javax.swing.Icon;

/**
 * A node of a faces-config element.
 */
public abstract class JsfDomModelElementNode<T extends DomElement> extends JsfModelElementNode<T> {
  protected JsfDomModelElementNode(Project project, SimpleNode parent, T domElement, Icon icon) {
    super(project, parent, domElement);
    setUniformIcon(icon);
  }

  /**
   * The node's validity follows the wrapped DOM element's, so the node turns invalid when the
   * element does.
   */
  public boolean isValid() {
    return getModelElement().isValid();
  }
}
