/*
 * Tree node that groups a module's renderers under a localized label with the renderer icon.
 * Annotated renderers come from the module's JAM model, filtered by the library flag. Renderers
 * declared in a faces-config model are gathered from every render kit in that file, and each is
 * shown as an anonymous element node. The node's label is the renderer class, and the renderer
 * type appears as grey text.
 */
package com.intellij.jsf.toolWindow.tree.nodes;

import com.intellij.jsf.model.jam.JsfJamModel;
import com.intellij.jsf.model.jam.JsfJamRenderer;
import com.intellij.jsf.model.xml.FacesDomModel;
import com.intellij.jsf.model.xml.renderKit.RenderKit;
import com.intellij.jsf.model.xml.renderKit.Renderer;
import com.intellij.jsf.resources.FacesUIBundle;
import com.intellij.openapi.module.Module;
import com.intellij.ui.treeStructure.SimpleNode;

import icons.JsfIcons;

import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/**
 * Lists renderers: those of the faces-config render kits, named by class with the renderer type as
 * grey text, then the annotated ones.
 */
public class RenderersNode extends AbstractJsfTypeNode {

  public RenderersNode(Module module, JsfModuleNode jsfModuleNode, boolean showFromLibraries) {
    super(jsfModuleNode, module, JsfNodeTypes.RENDERER, showFromLibraries);
    setUniformIcon(JsfIcons.Renderer);
  }

  protected void doUpdate() {
    setPlainText(FacesUIBundle.message("renderers.node.name"));
  }

  protected void addAnnotatedNodes(Collection<JsfModelElementNode> nodes) {
    // Whether renderers declared in libraries are included depends on the showFromLibraries flag
    // passed to the constructor.
    for (JsfJamRenderer renderer : JsfJamModel.getModel(getModule()).getRenderers(isShowFromLibraries())) {
      nodes.add(new AnnotatedMembersNode<>(getModule(), renderer.getPsiElement(), this));
    }
  }

  @NotNull
  protected Collection<SimpleNode> getFacesDomModelNodes(@NotNull FacesDomModel domModel) {
    Collection<SimpleNode> nodes = new ArrayList<>();
    for (RenderKit renderKit : domModel.getFacesConfig().getRenderKits()) {
      // The renderers of all render kits are flattened into one list, so renderers from different
      // kits sit side by side with no kit grouping.
      for (final Renderer renderer : renderKit.getRenderers()) {
        // The final local renderer is captured by the anonymous node. For example, the class
        // com.a.MyRenderer with the type my.Type is shown as "com.a.MyRenderer (my.Type)", and an
        // unset type adds no suffix.
        nodes.add(new JsfDomModelElementNode<Renderer>(getProject(), this, renderer, JsfIcons.Renderer) {
          protected String getActualNodeName() {
            return renderer.getRendererClass().getStringValue();
          }

          protected String getNodeTextExt() {
            return renderer.getRendererType().getStringValue();
          }
        });
      }
    }
    return nodes;
  }
}
