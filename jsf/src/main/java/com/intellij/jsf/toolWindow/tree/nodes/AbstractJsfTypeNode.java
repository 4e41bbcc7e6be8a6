/*
 * Builds the child list of a JSF tool-window tree node for one module and node type. It shows
 * faces-config model content grouped by web facet and config file, followed by annotation-based
 * elements. getChildren first collects config nodes through addFacesConfigsNodes,
 * getWebFacetsNodes and getFacesDomModels, then asks the subclass for annotated nodes. Subclasses
 * decide which nodes a model or annotation scan yields, while the library flag chooses which
 * config models are read.
 */
package com.intellij.jsf.toolWindow.tree.nodes;

import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.jsf.model.xml.FacesDomModel;
import com.intellij.jsf.model.xml.FacesDomModelManager;
import com.intellij.jsf.utils.FacesConfigUtils;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.DumbService;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Computable;
import com.intellij.psi.xml.XmlFile;
import com.intellij.ui.treeStructure.SimpleNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractJsfTypeNode extends SimpleNode {
    private final Module myModule;
    private final JsfNodeTypes myType;
    private final boolean myShowFromLibraries;

    protected AbstractJsfTypeNode(JsfModuleNode parent, @NotNull Module module, @NotNull JsfNodeTypes type, boolean showFromLibraries) {
        super(parent);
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

    @NotNull
    public Object[] getEqualityObjects() {
        // Nodes compare equal when both type and library flag match; the module plays no part in
        // equality.
        return new Object[]{myType, myShowFromLibraries};
    }

    public final SimpleNode[] getChildren() {
        // Runs under a read action once the IDE leaves dumb mode, so model and index lookups are
        // not attempted while indexing is in progress.
        return DumbService.getInstance(getModule().getProject()).runReadActionInSmartMode(new Computable<SimpleNode[]>() {
            public SimpleNode[] compute() {
                List<SimpleNode> nodes = new ArrayList<SimpleNode>();
                Collection<JsfModelElementNode> annotatedNodes = JsfModelNodeUtils.createSortedList();

                addFacesConfigsNodes(nodes);
                addAnnotatedNodes(annotatedNodes);

                // Config-derived nodes always come first, with annotated nodes appended after
                // them.
                nodes.addAll(annotatedNodes);
                return nodes.toArray(new SimpleNode[nodes.size()]);
            }
        });
    }

    private void addFacesConfigsNodes(List<SimpleNode> nodes) {
        Collection<WebFacet> webFacets = WebFacet.getInstances(getModule());
        // do not use parent node if there is single web facet
        if (webFacets.size() == 1) {
            final WebFacet webFacet = webFacets.iterator().next();
            nodes.addAll(getWebFacetsNodes(webFacet));
        } else {
            for (final WebFacet webFacet : webFacets) {
                final Collection<SimpleNode> webFacetNodes = getWebFacetsNodes(webFacet);
                if (webFacetNodes.size() > 0) {
                    // The wrapper's children are the nodes already computed here, not recomputed
                    // when the tree asks for them.
                    SimpleNode webFacetNode = new WebFacetNode(webFacet, this) {
                        public SimpleNode[] getChildren() {
                            return webFacetNodes.toArray(new SimpleNode[webFacetNodes.size()]);
                        }
                    };
                    nodes.add(webFacetNode);
                }
            }
        }
    }

    @NotNull
    private Collection<SimpleNode> getWebFacetsNodes(@NotNull WebFacet webFacet) {
        Collection<SimpleNode> nodes = new ArrayList<SimpleNode>();
        List<FacesDomModel> models = getFacesDomModels(webFacet);
        // do not use parent node if there is single faces config model
        if (models.size() == 1) {
            FacesDomModel model = models.get(0);
            nodes.addAll(getFacesDomModelNodes(model));
        } else {
            for (final FacesDomModel model : models) {
                Collection<SimpleNode> modelNodes = getFacesDomModelNodes(model);
                if (modelNodes.size() > 0) {
                    FacesModelNode modelNode = new FacesModelNode(webFacet.getModule().getProject(), model, this) {
                        public SimpleNode[] getChildren() {
                            return modelNodes.toArray(new SimpleNode[modelNodes.size()]);
                        }
                    };
                    nodes.add(modelNode);
                }
            }
        }

        return nodes;
    }

    @NotNull
    private List<FacesDomModel> getFacesDomModels(WebFacet webFacet) {
        // With the library flag set, every model the manager knows for the facet is used.
        // Otherwise only the WEB-INF default config and configs listed in web.xml are used, in
        // that order.
        if (isShowFromLibraries()) {
            return FacesDomModelManager.getInstance(getModule().getProject()).getAllModels(webFacet);
        }

        List<FacesDomModel> models = new ArrayList<FacesDomModel>();

        // add default faces-config
        XmlFile defaultFacesConfig = FacesConfigUtils.getFacesConfigsFromWebInf(webFacet);
        addNotNullModel(webFacet, models, defaultFacesConfig);

        //add configs defined in web.xml
        for (XmlFile relativeConfig : FacesConfigUtils.getFacesConfigDefinedInWebXml(webFacet)) {
            addNotNullModel(webFacet, models, relativeConfig);
        }

        return models;
    }

    /**
     * Skips a missing file, and also a file for which the manager returns no model.
     */
    private static void addNotNullModel(@NotNull WebFacet webFacet, @NotNull List<FacesDomModel> models, @Nullable XmlFile xmlFile) {
        if (xmlFile != null) {
            Project project = webFacet.getModule().getProject();
            FacesDomModel domModel = FacesDomModelManager.getInstance(project).getFacesDomModel(xmlFile, webFacet);
            if (domModel != null) {
                models.add(domModel);
            }
        }
    }

    /**
     * Subclasses add their annotation-derived element nodes to the collection created in
     * getChildren.
     */
    protected abstract void addAnnotatedNodes(Collection<JsfModelElementNode> nodes);

    /**
     * Must return a non-null collection; an empty one makes the model's wrapper node be omitted
     * when there are several models.
     */
    @NotNull
    protected abstract Collection<SimpleNode> getFacesDomModelNodes(@NotNull FacesDomModel model);

    public boolean isShowFromLibraries() {
        return myShowFromLibraries;
    }
}
