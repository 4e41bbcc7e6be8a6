/*
 * Tree node that groups a module's managed beans under a localized label with the managed-bean
 * icon. It fills in two hooks of AbstractJsfTypeNode. One adds a node for each annotation-declared
 * bean found by the module's JAM model. The other builds a node for each managed-bean entry of one
 * faces-config model. The showFromLibraries flag is kept by the base class and read back through
 * isShowFromLibraries.
 */
package com.intellij.jsf.toolWindow.tree.nodes;

import com.intellij.jsf.model.jam.JsfJamManagedBean;
import com.intellij.jsf.model.jam.JsfJamModel;
import com.intellij.jsf.model.xml.FacesDomModel;
import com.intellij.jsf.model.xml.managedBeans.ManagedBean;
import com.intellij.jsf.resources.FacesUIBundle;
import com.intellij.openapi.module.Module;
import com.intellij.ui.treeStructure.SimpleNode;

import icons.J2EEIcons;

import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/**
 * Lists managed beans: those of the faces-config models, with their managed properties, then the
 * annotated ones.
 */
public class ManagedBeansNode extends AbstractJsfTypeNode {

  public ManagedBeansNode(Module module, JsfModuleNode jsfModuleNode, boolean showFromLibraries) {
    super(jsfModuleNode, module, JsfNodeTypes.MANAGED_BEANS, showFromLibraries);
    setUniformIcon(J2EEIcons.ManagedBean);
  }

  protected void doUpdate() {
    setPlainText(FacesUIBundle.message("managed.beans.node.name"));
  }

  protected void addAnnotatedNodes(Collection<JsfModelElementNode> nodes) {
    // The library flag decides whether beans declared in library classes are part of the
    // annotated-bean query.
    for (JsfJamManagedBean bean : JsfJamModel.getModel(getModule()).getManagedBeans(isShowFromLibraries())) {
      nodes.add(new AnnotatedMembersNode<>(getModule(), bean.getPsiElement(), this));
    }
  }

  @NotNull
  protected Collection<SimpleNode> getFacesDomModelNodes(@NotNull FacesDomModel domModel) {
    Collection<SimpleNode> nodes = new ArrayList<>();
    // One node per managed-bean entry, in the order the config lists them, returned in a fresh
    // list.
    for (ManagedBean bean : domModel.getFacesConfig().getManagedBeans()) {
      nodes.add(new JsfDomManagedBeanNode(bean, this));
    }
    return nodes;
  }
}
