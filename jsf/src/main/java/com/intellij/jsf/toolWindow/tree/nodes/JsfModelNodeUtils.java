package com.intellij.jsf.toolWindow.tree.nodes;

import java.util.ArrayList;
import java.util.Collection;

public class JsfModelNodeUtils {
  private JsfModelNodeUtils() {
  }

  /**
   * A collection that keeps its nodes sorted by name as they are added.
   */
  public static Collection<JsfModelElementNode> createSortedList() {
    return new ArrayList<JsfModelElementNode>() {
      public boolean add(JsfModelElementNode node) {
        int index = 0;
        while (index < size() && String.valueOf(get(index).getActualNodeName()).compareTo(String.valueOf(node.getActualNodeName())) <= 0) {
          index++;
        }
        super.add(index, node);
        return true;
      }
    };
  }
}
