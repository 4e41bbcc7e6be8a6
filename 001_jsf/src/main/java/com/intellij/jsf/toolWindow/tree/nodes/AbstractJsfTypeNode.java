package com.intellij.jsf.toolWindow.tree.nodes;

import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.jsf.model.xml.FacesDomModel;
import com.intellij.jsf.model.xml.FacesDomModelManager;
import com.intellij.jsf.utils.FacesConfigUtils;
import com.intellij.openapi.module.Module;
import com.intellij.psi.xml.XmlFile;
import com.intellij.ui.treeStructure.SimpleNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Tree node for one JSF element type within a module. Its children are the faces-config entries
 * first, followed by the annotated elements. The library flag decides whether elements coming from
 * libraries are included.
 */
public abstract class AbstractJsfTypeNode extends SimpleNode {

  private Module myModule;
  private JsfNodeTypes myType;
  private boolean myShowFromLibraries;

  protected AbstractJsfTypeNode(JsfModuleNode jsfModuleNode, @NotNull Module module, @NotNull JsfNodeTypes type, boolean showFromLibraries) {
    super(jsfModuleNode);
    myModule = module;
    myType = type;
    myShowFromLibraries = showFromLibraries;
  }

  public Module getModule() {
    return myModule;
  }

  public JsfNodeTypes getType() {
    return myType;
  }

  @Override
  @NotNull
  public Object[] getEqualityObjects() {
    // The module is not among these objects; only the element type and the library flag are.
    return new Object[]{myType, myShowFromLibraries};
  }

  @Override
  public final SimpleNode[] getChildren() {
    final List<SimpleNode> nodes = new ArrayList<>();
    // Annotated nodes are gathered in the collection from createSortedList, so they follow that
    // collection's order. They are appended after all config nodes.
    Collection<JsfModelElementNode> annotatedNodes = JsfModelNodeUtils.createSortedList();
    addFacesConfigsNodes(nodes);
    addAnnotatedNodes(annotatedNodes);
    nodes.addAll(annotatedNodes);
    return nodes.toArray(new SimpleNode[nodes.size()]);
  }

  protected abstract void addAnnotatedNodes(Collection<JsfModelElementNode> nodes);

  /**
   * Adds children nodes for the facetNodes in the WEB-INF dir & in web.xml
   *
   * @param nodes nodes list
   */
  private void addFacesConfigsNodes(final List<SimpleNode> nodes) {
    Collection<WebFacet> webFacets = WebFacet.getInstances(getModule());
    // With exactly one web facet, its nodes go in directly and no facet grouping node is created.
    // With none, nothing is added. With several, only facets that have at least one node get a
    // WebFacetNode.
    if (webFacets.size() == 1) {
      nodes.addAll(getWebFacetsNodes(webFacets.iterator().next()));
    }
    else {
      for (final WebFacet webFacet : webFacets) {
        final Collection<SimpleNode> webFacetNodes = getWebFacetsNodes(webFacet);
        if (webFacetNodes.size() > 0) {
          // The override returns the list computed here, so these children are fixed when the
          // parent's children are built.
          nodes.add(new WebFacetNode(webFacet, this) {
            @Override
            public SimpleNode[] getChildren() {
              return webFacetNodes.toArray(new SimpleNode[webFacetNodes.size()]);
            }
          });
        }
      }
    }
  }

  @NotNull
  private Collection<SimpleNode> getWebFacetsNodes(@NotNull final WebFacet webFacet) {
    Collection<SimpleNode> nodes = new ArrayList<>();

    List<FacesDomModel> models = getFacesDomModels(webFacet);

    // Same rule as for facets: a single model adds its nodes directly, and several models are each
    // wrapped only when non-empty.
    if (models.size() == 1) {
      nodes.addAll(getFacesDomModelNodes(models.get(0)));
    }
    else {
      for (final FacesDomModel model : models) {
        final Collection<SimpleNode> modelNodes = getFacesDomModelNodes(model);
        if (modelNodes.size() > 0) {
          nodes.add(new FacesModelNode(webFacet.getModule().getProject(), model, this) {
            @Override
            public SimpleNode[] getChildren() {
              return modelNodes.toArray(new SimpleNode[modelNodes.size()]);
            }
          });
        }
      }
    }
    return nodes;
  }

  @NotNull
  protected abstract Collection<SimpleNode> getFacesDomModelNodes(@NotNull FacesDomModel domModel);

  /**
   * Returns models of the faces-config.xml files of the web facet, processing showFromLibraries option
   *
   * @param webFacet web facet
   * @return models of the faces-config.xml files of the web facet, processing showFromLibraries option
   */
  @NotNull
  private List<FacesDomModel> getFacesDomModels(WebFacet webFacet) {
    // When libraries are shown, every model of the facet is used. Otherwise only the WEB-INF
    // config and the configs declared in web.xml are used, in that order.
    if (isShowFromLibraries()) {
      return FacesDomModelManager.getInstance(getModule().getProject()).getAllModels(webFacet);
    }
    else {
      List<FacesDomModel> models = new ArrayList<>();

      addNotNullModel(webFacet, models, FacesConfigUtils.getFacesConfigsFromWebInf(webFacet));

      for (XmlFile xmlFile : FacesConfigUtils.getFacesConfigDefinedInWebXml(webFacet)) {
        addNotNullModel(webFacet, models, xmlFile);
      }

      return models;
    }
  }

  /**
   * Adds nothing if the file is null or has no faces DOM model.
   */
  private static void addNotNullModel(@NotNull WebFacet webFacet, @NotNull List<FacesDomModel> models, @Nullable XmlFile xmlFile) {
    if (xmlFile != null) {
      FacesDomModel domModel = FacesDomModelManager.getInstance(webFacet.getModule().getProject()).getFacesDomModel(xmlFile, webFacet);
      if (domModel != null) {
        models.add(domModel);
      }
    }
  }

  public boolean isShowFromLibraries() {
    return myShowFromLibraries;
  }
}
