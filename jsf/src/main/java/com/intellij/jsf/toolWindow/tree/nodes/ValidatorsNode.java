/*
 * Tree node that groups a module's validators under a localized label with the validator icon.
 * Annotated validators come from the module's JAM model, and the library flag decides whether
 * library classes are included. Each validator entry of a faces-config model becomes an anonymous
 * element node. That node's label is the validator class, and the validator id appears as grey
 * text.
 */
package com.intellij.jsf.toolWindow.tree.nodes;

import com.intellij.jsf.model.jam.JsfJamModel;
import com.intellij.jsf.model.jam.JsfJamValidator;
import com.intellij.jsf.model.xml.FacesDomModel;
import com.intellij.jsf.model.xml.validator.JsfDomValidator;
import com.intellij.jsf.resources.FacesUIBundle;
import com.intellij.openapi.module.Module;
import com.intellij.ui.treeStructure.SimpleNode;

import icons.JsfIcons;

import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/**
 * Lists validators: those of the faces-config models, named by class with the validator id as grey
 * text, then the annotated ones.
 */
public class ValidatorsNode extends AbstractJsfTypeNode {

  public ValidatorsNode(Module module, JsfModuleNode jsfModuleNode, boolean showFromLibraries) {
    super(jsfModuleNode, module, JsfNodeTypes.VALIDATOR, showFromLibraries);
    setUniformIcon(JsfIcons.Validator);
  }

  protected void doUpdate() {
    setPlainText(FacesUIBundle.message("validators.node.name"));
  }

  protected void addAnnotatedNodes(Collection<JsfModelElementNode> nodes) {
    // The constructor's showFromLibraries flag decides whether validators found in library classes
    // are listed.
    for (JsfJamValidator validator : JsfJamModel.getModel(getModule()).getValidators(isShowFromLibraries())) {
      nodes.add(new AnnotatedMembersNode<>(getModule(), validator.getPsiElement(), this));
    }
  }

  @NotNull
  protected Collection<SimpleNode> getFacesDomModelNodes(@NotNull FacesDomModel domModel) {
    Collection<SimpleNode> nodes = new ArrayList<>();
    // Validators are taken in the order the config file lists them, one node for each.
    for (final JsfDomValidator validator : domModel.getFacesConfig().getValidators()) {
      // For example, the class com.a.Check with the id check is shown as "com.a.Check (check)",
      // and when no id is set, only the class name is shown.
      nodes.add(new JsfDomModelElementNode<JsfDomValidator>(getProject(), this, validator, JsfIcons.Validator) {
        protected String getActualNodeName() {
          return validator.getValidatorClass().getStringValue();
        }

        protected String getNodeTextExt() {
          return validator.getValidatorId().getStringValue();
        }
      });
    }
    return nodes;
  }
}
