// Stand-in for the IDE platform: fills a JTree from a tree structure and tells what is selected.
package com.intellij.ui.treeStructure;

import javax.swing.JTree;
import javax.swing.tree.*;
import java.util.*;

/**
 * Builds every node at construction and on rebuild, where the platform builder loads children
 * lazily as nodes expand.
 */
public class SimpleTreeBuilder {
  private final JTree myTree;
  private final SimpleTreeStructure myStructure;

  public SimpleTreeBuilder(JTree tree, SimpleTreeStructure structure) {
    myTree = tree;
    myStructure = structure;
    rebuild();
  }

  public void rebuild() { myTree.setModel(new DefaultTreeModel(node(myStructure.getRootElement()))); }

  private DefaultMutableTreeNode node(Object element) {
    ((SimpleNode)element).update();
    DefaultMutableTreeNode node = new DefaultMutableTreeNode(element);
    for (Object child : myStructure.getChildElements(element)) node.add(node(child));
    return node;
  }

  public Set<Object> getSelectedElements() {
    Set<Object> result = new LinkedHashSet<>();
    TreePath[] paths = myTree.getSelectionPaths();
    if (paths != null) {
      for (TreePath path : paths) result.add(((DefaultMutableTreeNode)path.getLastPathComponent()).getUserObject());
    }
    return result;
  }
}
