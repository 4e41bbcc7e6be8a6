package com.intellij.jsf.toolWindow.tree;

import com.intellij.jsf.toolWindow.tree.nodes.JsfTreeRootNode;
import com.intellij.jsf.toolWindow.tree.nodes.JsfViewSettings;
import com.intellij.openapi.project.Project;
import com.intellij.ui.treeStructure.SimpleTreeStructure;

/**
 * The JSF tool window's tree, shown as the given view settings say.
 */
public class JsfTreeStructure extends SimpleTreeStructure {
  private final JsfTreeRootNode myRoot;

  public JsfTreeStructure(Project project, JsfViewSettings settings) {
    myRoot = new JsfTreeRootNode(project, this);
  }

  public Object getRootElement() {
    return myRoot;
  }
}
