package com.intellij.jsf.toolWindow.tree.actions;

import com.intellij.jsf.toolWindow.tree.nodes.JsfNodeTypes;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.ToggleAction;
import com.intellij.ui.treeStructure.SimpleTreeBuilder;

import javax.swing.Icon;

/**
 * A gear toggle of the JSF tool window: shows or hides one node type, then rebuilds the tree.
 */
public abstract class NodeTypesToggleAction extends ToggleAction {
  private final SimpleTreeBuilder myBuilder;

  public NodeTypesToggleAction(SimpleTreeBuilder builder, JsfNodeTypes nodeType, String text, Icon icon) {
    super(text, text, icon);
    myBuilder = builder;
  }

  public void setSelected(AnActionEvent e, boolean state) {
    setSelected(state);
    myBuilder.rebuild();
  }

  public abstract void setSelected(boolean state);
}
