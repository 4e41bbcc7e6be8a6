/*
 * Tree node for one module, labelled with the module name, whose children are the JSF category
 * nodes. On each getChildren call it reads the project's view settings and adds a node for every
 * enabled category in a fixed order: managed beans, converters, components, renderers, validators,
 * listeners. The libraries setting is handed unchanged to every category node.
 */
package com.intellij.jsf.toolWindow.tree.nodes;

import com.intellij.jsf.JsfProjectComponent;
import com.intellij.jsf.toolWindow.tree.JsfTreeStructure;
import com.intellij.openapi.module.Module;
import com.intellij.ui.treeStructure.SimpleNode;

import icons.JsfIcons;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JsfModuleNode extends SimpleNode {

  private Module myModule;
  private JsfTreeStructure myTreeStructure;

  public JsfModuleNode(@NotNull Module module, JsfTreeStructure treeStructure, JsfTreeRootNode jsfTreeRootNode) {
    super(jsfTreeRootNode);
    myModule = module;
    myTreeStructure = treeStructure;
    setUniformIcon(JsfIcons.Module);
  }

  protected void doUpdate() {
    setPlainText(myModule.getName());
  }

  public SimpleNode[] getChildren() {
    List<SimpleNode> children = new ArrayList<>();
    // Settings are read on every call, so a toggled category shows up the next time children are
    // built; with all flags off the node has no children.
    JsfViewSettings settings = JsfProjectComponent.getInstance(myModule.getProject()).getState().viewSettings;
    boolean showFromLibraries = settings.libraries;
    if (settings.managed_beans) {
      children.add(new ManagedBeansNode(myModule, this, showFromLibraries));
    }
    if (settings.converter) {
      children.add(new ConvertersNode(myModule, this, showFromLibraries));
    }
    if (settings.component) {
      children.add(new ComponentsNode(myModule, this, showFromLibraries));
    }
    if (settings.renderer) {
      children.add(new RenderersNode(myModule, this, showFromLibraries));
    }
    if (settings.validator) {
      children.add(new ValidatorsNode(myModule, this, showFromLibraries));
    }
    if (settings.listener_for) {
      children.add(new ListenersNode(myModule, this, showFromLibraries));
    }
    return children.toArray(new SimpleNode[children.size()]);
  }

  @Override
  @NotNull
  public Object[] getEqualityObjects() {
    // Equality rests on the module alone, so nodes rebuilt for the same module compare equal.
    return new Object[]{myModule};
  }
}
