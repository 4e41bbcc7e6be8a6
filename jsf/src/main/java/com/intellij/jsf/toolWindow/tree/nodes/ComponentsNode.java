/*
 * Groups the module's JSF components under one tree node and draws them from two sources.
 * addAnnotatedNodes wraps each annotation-declared component from the module's JAM model as an
 * AnnotatedMembersNode, honouring the show-from-libraries flag given at construction.
 * getFacesDomModelNodes turns each component element of a given faces-config DOM model into a node
 * labelled by its component class, with its component type as extra text.
 */
package com.intellij.jsf.toolWindow.tree.nodes;

import com.intellij.jsf.model.jam.JsfJamComponent;
import com.intellij.jsf.model.jam.JsfJamModel;
import com.intellij.jsf.model.xml.FacesDomModel;
import com.intellij.jsf.model.xml.component.Component;
import com.intellij.jsf.resources.FacesUIBundle;
import com.intellij.openapi.module.Module;
import com.intellij.ui.treeStructure.SimpleNode;

import icons.JsfIcons;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ComponentsNode extends AbstractJsfTypeNode {

  public ComponentsNode(Module module, JsfModuleNode jsfModuleNode, boolean showFromLibraries) {
    super(jsfModuleNode, module, JsfNodeTypes.COMPONENT, showFromLibraries);
    setUniformIcon(JsfIcons.Component);
  }

  protected void doUpdate() {
    setPlainText(FacesUIBundle.message("components.node.name"));
  }

  protected void addAnnotatedNodes(Collection<JsfModelElementNode> nodes) {
    final List<JsfJamComponent> jamElements = JsfJamModel.getModel(getModule()).getComponents(isShowFromLibraries());
    for (JsfJamComponent component : jamElements) {
      nodes.add(new AnnotatedMembersNode<>(getModule(), component.getPsiElement(), this));
    }
  }

  @NotNull
  protected Collection<SimpleNode> getFacesDomModelNodes(@NotNull FacesDomModel domModel) {
    final Collection<SimpleNode> nodes = new ArrayList<>();

    final List<Component> components = domModel.getFacesConfig().getComponents();
    for (final Component component : components) {
      // The anonymous node captures the loop's own component, so each node reads that element's
      // class and type whenever its text is computed, not once at creation.
      nodes.add(new JsfDomModelElementNode<Component>(getProject(), this, component, JsfIcons.Component) {
        @Override
        protected String getActualNodeName() {
          return component.getComponentClass().getStringValue();
        }

        @Override
        protected String getNodeTextExt() {
          return component.getComponentType().getStringValue();
        }
      });
    }
    return nodes;
  }
}
