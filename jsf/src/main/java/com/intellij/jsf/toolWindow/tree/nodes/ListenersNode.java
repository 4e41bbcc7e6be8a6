/*
 * Groups JSF listeners under one tree node, taken from annotations only. addAnnotatedNodes runs
 * two queries on the module's JAM model, one for the single listener-for annotation and one for
 * the plural listeners-for form. It wraps the PSI element of each result as an
 * AnnotatedMembersNode.
 */
package com.intellij.jsf.toolWindow.tree.nodes;

import com.intellij.jsf.model.jam.JsfJamModel;
import com.intellij.jsf.model.jam.event.JsfJamListenerFor;
import com.intellij.jsf.model.jam.event.JsfJamListenersFor;
import com.intellij.jsf.model.xml.FacesDomModel;
import com.intellij.jsf.resources.FacesUIBundle;
import com.intellij.openapi.module.Module;
import com.intellij.ui.treeStructure.SimpleNode;

import icons.JsfIcons;

import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public class ListenersNode extends AbstractJsfTypeNode {
  
  public ListenersNode(Module module, JsfModuleNode jsfModuleNode, boolean showFromLibraries) {
    super(jsfModuleNode, module, JsfNodeTypes.LISTENER_FOR, showFromLibraries);
    setUniformIcon(JsfIcons.Listener);
  }

  protected void doUpdate() {
    setPlainText(FacesUIBundle.message("listener.node.name"));
  }

  protected void addAnnotatedNodes(Collection<JsfModelElementNode> nodes) {
    for (JsfJamListenerFor listenerFor : JsfJamModel.getModel(getModule()).getListenerFors(isShowFromLibraries())) {
      nodes.add(new AnnotatedMembersNode<>(getModule(), listenerFor.getPsiElement(), this));
    }
    // The plural form needs its own query so that classes using it still appear; both queries
    // honour the same libraries flag.
    for (JsfJamListenersFor listenersFor : JsfJamModel.getModel(getModule()).getListenersFors(isShowFromLibraries())) {
      nodes.add(new AnnotatedMembersNode<>(getModule(), listenersFor.getPsiElement(), this));
    }
  }

  @NotNull
  protected Collection<SimpleNode> getFacesDomModelNodes(@NotNull FacesDomModel domModel) {
    // Faces-config XML contributes no listener nodes here; an empty list is returned for any
    // model.
    return new ArrayList<>();
  }

}
