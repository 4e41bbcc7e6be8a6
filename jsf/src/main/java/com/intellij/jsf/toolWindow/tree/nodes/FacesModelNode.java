/*
 * Leaf tree node for one faces-config model, drawn with the faces-config icon and labelled with a
 * file name.
 */
package com.intellij.jsf.toolWindow.tree.nodes;

import com.intellij.jsf.model.xml.FacesDomModel;
import com.intellij.openapi.project.Project;
import com.intellij.ui.treeStructure.SimpleNode;

import icons.JsfIcons;

/**
 * Groups the nodes of one faces-config file.
 */
public class FacesModelNode extends SimpleNode {
  private final FacesDomModel myModel;

  public FacesModelNode(Project project, FacesDomModel model, SimpleNode parent) {
    super(project, parent);
    myModel = model;
    setUniformIcon(JsfIcons.FacesConfig);
  }

  protected void doUpdate() {
    // Only the first config file is named, even when the model spans several files.
    setPlainText(myModel.getConfigFiles().get(0).getName());
  }

  public SimpleNode[] getChildren() {
    return NO_CHILDREN;
  }
}
