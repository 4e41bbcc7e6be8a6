/*
 * Groups the module's JSF converters under one tree node, fed from both annotations and
 * faces-config XML. addAnnotatedNodes wraps each converter found in the module's JAM model as an
 * AnnotatedMembersNode; the flag passed in decides whether library converters are included.
 * getFacesDomModelNodes creates one node per converter element of the given DOM model and names it
 * by its converter class.
 */
package com.intellij.jsf.toolWindow.tree.nodes;

import com.intellij.jsf.model.jam.JsfJamConverter;
import com.intellij.jsf.model.jam.JsfJamModel;
import com.intellij.jsf.model.xml.FacesDomModel;
import com.intellij.jsf.model.xml.converter.JsfDomConverter;
import com.intellij.jsf.resources.FacesUIBundle;
import com.intellij.openapi.module.Module;
import com.intellij.ui.treeStructure.SimpleNode;

import icons.JsfIcons;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ConvertersNode extends AbstractJsfTypeNode {
  
  public ConvertersNode(Module module, JsfModuleNode jsfModuleNode, boolean showFromLibraries) {
    super(jsfModuleNode, module, JsfNodeTypes.CONVERTER, showFromLibraries);
    setUniformIcon(JsfIcons.Converter);
  }

  protected void doUpdate() {
    setPlainText(FacesUIBundle.message("converters.node.name"));
  }

  protected void addAnnotatedNodes(Collection<JsfModelElementNode> nodes) {
    final List<JsfJamConverter> jamElements = JsfJamModel.getModel(getModule()).getConverters(isShowFromLibraries());
    for (JsfJamConverter converter : jamElements) {
      nodes.add(new AnnotatedMembersNode<>(getModule(), converter.getPsiElement(), this));
    }
  }

  @NotNull
  protected Collection<SimpleNode> getFacesDomModelNodes(@NotNull FacesDomModel domModel) {
    final Collection<SimpleNode> nodes = new ArrayList<>();

    final List<JsfDomConverter> converters = domModel.getFacesConfig().getConverters();
    for (final JsfDomConverter converter : converters) {
      // Each anonymous node captures its own converter element and reads its values when the text
      // is computed.
      nodes.add(new JsfDomModelElementNode<JsfDomConverter>(getProject(), this, converter, JsfIcons.Converter) {
        @Override
        protected String getActualNodeName() {
          return converter.getConverterClass().getStringValue();
        }

        @Override
        protected String getNodeTextExt() {
          // The extra text is the converter-for-class value, so a converter appears with both its
          // implementation class and the class it is registered for.
          return converter.getConverterForClass().getStringValue();
        }
      });
    }
    return nodes;
  }
}
