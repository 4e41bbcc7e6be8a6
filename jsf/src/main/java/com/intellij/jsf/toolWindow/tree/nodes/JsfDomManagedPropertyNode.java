package com.intellij.jsf.toolWindow.tree.nodes;

import com.intellij.jsf.model.xml.managedBeans.ManagedProperty;
import com.intellij.openapi.project.Project;
import com.intellij.ui.treeStructure.SimpleNode;

import icons.J2EEIcons;

/**
 * A managed property of a faces-config managed bean: its name, with its class as grey text.
 */
public class JsfDomManagedPropertyNode extends JsfDomModelElementNode<ManagedProperty> {
  public JsfDomManagedPropertyNode(Project project, SimpleNode parent, ManagedProperty property) {
    super(project, parent, property, J2EEIcons.ManagedBean);
  }

  protected String getActualNodeName() {
    return getModelElement().getPropertyName().getStringValue();
  }

  protected String getNodeTextExt() {
    return getModelElement().getPropertyClass().getStringValue();
  }
}
