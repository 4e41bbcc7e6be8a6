// Stand-in for the IDE platform: the structure of a tool window tree, from its root node.
package com.intellij.ui.treeStructure;

public abstract class SimpleTreeStructure {
  public abstract Object getRootElement();

  public Object[] getChildElements(Object element) { return ((SimpleNode)element).getChildren(); }
}
