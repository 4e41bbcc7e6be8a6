/*
 * Root of the JSF tool window tree. It has no parent node, and it builds its children afresh on
 * every getChildren call: one JsfModuleNode per project module that has at least one web facet,
 * each given this tree structure.
 */
package com.intellij.jsf.toolWindow.tree.nodes;

import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.jsf.toolWindow.tree.JsfTreeStructure;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.ui.treeStructure.SimpleNode;

import java.util.ArrayList;
import java.util.List;

/**
 * The root of the JSF tree: a node for each module with a web facet.
 */
public class JsfTreeRootNode extends SimpleNode {
  private final JsfTreeStructure myTreeStructure;

  public JsfTreeRootNode(Project project, JsfTreeStructure treeStructure) {
    super(project, null);
    myTreeStructure = treeStructure;
  }

  public SimpleNode[] getChildren() {
    List<SimpleNode> children = new ArrayList<>();
    for (Module module : ModuleManager.getInstance(getProject()).getModules()) {
      // Modules without a web facet are left out entirely, so a project with no web facets shows
      // an empty tree.
      if (!WebFacet.getInstances(module).isEmpty()) {
        children.add(new JsfModuleNode(module, myTreeStructure, this));
      }
    }
    return children.toArray(new SimpleNode[children.size()]);
  }
}
