/*
 * Collects the JSF flows a module defines and feeds each one to a Processor as a pair of source
 * element and flow id. There are three sources: CDI producer methods carrying FlowDefinition with
 * a FlowBuilder parameter, flow directories under web roots and META-INF/flows, and
 * flow-definition elements in faces config models. A processor returning false stops the whole
 * walk, and name lookup is built on that early exit. The fake-element helpers cache wrappers in
 * the source element's user data, so the same element always yields the same wrapper.
 */
package com.intellij.jsf.flows;

import com.intellij.cdi.jam.CdiJamModel;
import com.intellij.cdi.jam.producers.CdiProduces;
import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.codeInspection.dataFlow.StringExpressionHelper;
import com.intellij.javaee.web.WebRoot;
import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.jsf.flows.beans.AnnotatedFlowDefinition;
import com.intellij.jsf.flows.beans.AnnotatedFlowDefinitionRenameable;
import com.intellij.jsf.flows.beans.AnnotatedNodeDefinition;
import com.intellij.jsf.flows.beans.AnnotatedNodeDefinitionRenameable;
import com.intellij.jsf.model.xml.FacesConfig;
import com.intellij.jsf.model.xml.FacesDomModel;
import com.intellij.jsf.model.xml.flows.FlowDefinition;
import com.intellij.jsf.model.xml.flows.FlowNode;
import com.intellij.jsf.utils.JsfCommonUtils;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiClassType;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiLiteralExpression;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.PsiType;
import com.intellij.psi.impl.FakePsiElement;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.LocalSearchScope;
import com.intellij.psi.util.InheritanceUtil;
import com.intellij.psi.xml.XmlElement;
import com.intellij.psi.xml.XmlFile;
import com.intellij.util.Processor;
import com.intellij.util.containers.HashSet;
import com.intellij.util.xml.DomFileElement;
import com.intellij.util.xml.DomManager;
import com.intellij.util.xml.DomUtil;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FlowsCommonUtils {

  /**
   * Flow wrappers and node wrappers use separate keys, so one literal can carry both a flow
   * wrapper and a node wrapper at once.
   */
  public static final Key<FakePsiElement> FLOW_FAKE_PSI_ELEMENT_KEY = Key.create("FLOW_FAKE_PSI_ELEMENT_KEY");
  public static final Key<FakePsiElement> NODE_FAKE_PSI_ELEMENT_KEY = Key.create("FLOW_NODE_FAKE_PSI_ELEMENT_KEY");


  /**
   * These are names of top-level web-root subdirectories that are never flow directories.
   * isFlowDirectoryCandidate compares them by exact, case-sensitive name.
   */
  private static Collection EXCLUDE_FLOWS = Arrays.asList("WEB-INF","resources");

  /**
   * getViewIds reads the first string argument of every FlowBuilder overload with these names.
   */
  public static String[] VIEW_CREATE_METHODS = new String[]{"viewNode", "switchNode", "returnNode", "flowCallNode", "methodCallNode"};


  /**
   * Returns the first pair whose id equals value, in the order annotated, directory, then faces
   * config. For example, if a producer and a directory both use "checkout", the producer's literal
   * is returned. Returns null when no flow matches.
   */
  @Nullable
  public static Pair<PsiElement, String> findFlowDefinitionByName(@NotNull Module module, @NotNull final String value) {
    final Ref<Pair<PsiElement, String>> resolve = Ref.create(null);
    processAllFlows(new Processor<Pair<PsiElement, String>>() {
      @Override
      public boolean process(Pair<PsiElement, String> pair) {
        if (value.equals(pair.second)) {
          resolve.set(pair);
          // Returning false makes processAllFlows skip the rest of this source and every later
          // source.
          return false;
        }
        return true;
      }
    }, module);

    return resolve.get();
  }

  /**
   * Returns false exactly when the processor asked to stop, and true when every pair was
   * processed.
   */
  public static boolean processAllFlows(@NotNull Processor<Pair<PsiElement, String>> processor, @NotNull Module module) {
    if (!processAnnotatedFlowDefinitions(processor, module)) return false;
    if (!processDirectoryFlowDefinitions(processor, module)) return false;
    if (!processFacesConfigFlowDefinitions(processor, module)) return false;

    return true;
  }

  public static boolean processAnnotatedFlowDefinitions(@NotNull Processor<Pair<PsiElement, String>> processor, @NotNull Module module) {
    Set<CdiProduces.Method> producers = getFlowDefinitionProducers(module);
    for (CdiProduces.Method produces : producers) {
      // The iteration order across producers follows a HashSet, so which producer's id is reported
      // first is not fixed.
      for (Pair<PsiElement, String> flowElement : getFlowIds((PsiMethod)produces.getPsiElement(), module)) {
        if (!processor.process(flowElement)) {
          return false;
        }
      }
    }

    return true;
  }
  /**
   * A directory with a readable flow file reports that definition's XML element and id. Otherwise
   * the directory itself is reported, with its name as the implicit flow id.
   */
  public static boolean processDirectoryFlowDefinitions(@NotNull Processor<Pair<PsiElement, String>> processor, @NotNull Module module) {
    for (PsiDirectory directory : getFlowsDirectories(module)) {
      FlowDefinition flowDefinition = getExplicitFlowDefinition(directory);
      if (flowDefinition != null) {
        // If the flow file's definition has a blank id, processFlowDefinition reports nothing, and
        // the directory name is not used as a fallback either.
        if (!processFlowDefinition(processor, flowDefinition)) return false;
      } else {
        if (!processor.process(Pair.<PsiElement, String>create(directory, directory.getName()))) return false;
      }
    }
    return true;
  }
  /**
   * Walks every flow-definition of every faces model the module has.
   */
  public static boolean processFacesConfigFlowDefinitions(@NotNull Processor<Pair<PsiElement, String>> processor, @NotNull Module module) {
    for (FacesDomModel model : JsfCommonUtils.getAllFacesModels(module)) {
      for (FlowDefinition flowDefinition : model.getFacesConfig().getFlowDefinitions()) {
        if (!processFlowDefinition(processor, flowDefinition)) return false;
      }
    }
    return true;
  }

  /**
   * Definitions without XML or with a blank or whitespace id are skipped silently. The method
   * returns false only when the processor stops.
   */
  private static boolean processFlowDefinition(@NotNull Processor<Pair<PsiElement, String>> processor, @NotNull FlowDefinition flowDefinition) {
    XmlElement xmlElement = flowDefinition.getXmlElement();
    String id = flowDefinition.getId().getStringValue();
    if (xmlElement != null && !StringUtil.isEmptyOrSpaces(id)) {
      if (!processor.process(Pair.<PsiElement, String>create(xmlElement, id))) {
        return false;
      }
    }
    return true;
  }

  @NotNull
  public static Set<CdiProduces.Method> getFlowDefinitionProducers(@NotNull Module module) {
    HashSet<CdiProduces.Method> flowDefinitionProduces = new HashSet<CdiProduces.Method>();

    CdiJamModel jamModel = CdiJamModel.getModel(module);
    for (CdiProduces produces : jamModel.getProduces(true, false)) {
      PsiElement psiElement = produces.getPsiElement();
      if (AnnotationUtil.isAnnotated(psiElement, Collections.singleton("javax.faces.flow.builder.FlowDefinition"))) {
        PsiMethod psiMethod = (PsiMethod) psiElement;

        for (PsiParameter param : psiMethod.getParameterList().getParameters()) {
          if (AnnotationUtil.isAnnotated(param, Collections.singleton("javax.faces.flow.builder.FlowBuilderParameter"))) {
            PsiType type = param.getType();
            if (type instanceof PsiClassType && InheritanceUtil.isInheritor(type, "javax.faces.flow.builder.FlowBuilder")) {
              flowDefinitionProduces.add((CdiProduces.Method) produces);
              // One qualifying parameter is enough; further parameters would only re-add the same
              // producer.
              break;
            }
          }
        }
      }
    }

    return flowDefinitionProduces;
  }

  /**
   * Collects string expressions passed as argument 0 to each node-creating FlowBuilder overload,
   * searching only the producer's own body. The result is empty when FlowBuilder cannot be
   * resolved in the module's scope with dependencies and libraries.
   */
  public static Set<Pair<PsiElement, String>> getViewIds(@NotNull PsiMethod producer, @NotNull Module module) {
    HashSet<Pair<PsiElement, String>> result = new HashSet<Pair<PsiElement, String>>();
    JavaPsiFacade facade = JavaPsiFacade.getInstance(producer.getProject());
    PsiClass flowBuilder = facade.findClass("javax.faces.flow.builder.FlowBuilder", GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(module));
    if (flowBuilder != null) {
      LocalSearchScope searchScope = new LocalSearchScope(producer);
      // Both overloads declared in FlowBuilder and inherited ones are searched, because
      // findMethodsByName is called with true.
      for (String createMethodName : VIEW_CREATE_METHODS) {
        PsiMethod[] methods = flowBuilder.findMethodsByName(createMethodName, true);
        for (PsiMethod m : methods) {
          result.addAll(StringExpressionHelper.searchStringExpressions(m, searchScope, 0));
        }
      }
    }
    return result;
  }
  /**
   * Returns the strings passed as argument 1 to FlowBuilder.id inside the producer.
   */
  public static Set<Pair<PsiElement, String>> getFlowIds(@NotNull PsiMethod producer, @NotNull Module module) {
    JavaPsiFacade facade = JavaPsiFacade.getInstance(producer.getProject());
    PsiClass flowBuilder = facade.findClass("javax.faces.flow.builder.FlowBuilder", GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(module));
    if (flowBuilder != null) {
      PsiMethod[] methods = flowBuilder.findMethodsByName("id", true);
      // If id is missing or overloaded, the set is empty, because the single method to search is
      // ambiguous.
      if (methods.length == 1) {
        return StringExpressionHelper.searchStringExpressions(methods[0], new LocalSearchScope(producer), 1);
      }
    }
    return Collections.emptySet();
  }

  /**
   * A literal source gets a renameable wrapper built from the literal alone. Any other source,
   * such as an XML element or a directory, gets a plain wrapper that carries the id string.
   */
  public static FakePsiElement getOrCreateFlowFakeElement(@NotNull Pair<PsiElement, String> flowPair) {
    PsiElement first = flowPair.first;
    FakePsiElement element = first.getUserData(FLOW_FAKE_PSI_ELEMENT_KEY);
    if (element == null) {
      if (first instanceof PsiLiteralExpression) {
        element = new AnnotatedFlowDefinitionRenameable((PsiLiteralExpression) first);
      } else {
        element = new AnnotatedFlowDefinition(first, flowPair.second);
      }
      // Storing the wrapper makes later calls for this element return the same instance, including
      // calls through the literal-only overload below.
      first.putUserData(FLOW_FAKE_PSI_ELEMENT_KEY, element);
    }
    return element;
  }

  /**
   * Works like getOrCreateFlowFakeElement, but with the node key and the node wrapper types.
   */
  public static FakePsiElement getOrCreateNodeFakeElement(@NotNull Pair<PsiElement, String> nodePair) {
    PsiElement first = nodePair.first;
    FakePsiElement element = first.getUserData(NODE_FAKE_PSI_ELEMENT_KEY);
    if (element == null) {
      if (first instanceof PsiLiteralExpression) {
        element = new AnnotatedNodeDefinitionRenameable((PsiLiteralExpression) first);
      } else {
        element = new AnnotatedNodeDefinition(first, nodePair.second);
      }
      first.putUserData(NODE_FAKE_PSI_ELEMENT_KEY, element);
    }
    return element;
  }

  /**
   * Shares FLOW_FAKE_PSI_ELEMENT_KEY with the pair overload, so both return the same wrapper for
   * the same literal.
   */
  public static FakePsiElement getOrCreateFlowFakeElement(@NotNull PsiLiteralExpression element) {
    FakePsiElement fakeElement = element.getUserData(FLOW_FAKE_PSI_ELEMENT_KEY);
    if (fakeElement == null) {
      fakeElement = new AnnotatedFlowDefinitionRenameable(element);
      element.putUserData(FLOW_FAKE_PSI_ELEMENT_KEY, fakeElement);
    }
    return fakeElement;
  }

  /**
   * Shares NODE_FAKE_PSI_ELEMENT_KEY with the pair overload, so both return the same node wrapper
   * for a literal.
   */
  public static FakePsiElement getOrCreateNodeFakeElement(@NotNull PsiLiteralExpression element) {
    FakePsiElement fakeElement = element.getUserData(NODE_FAKE_PSI_ELEMENT_KEY);
    if (fakeElement == null) {
      fakeElement = new AnnotatedNodeDefinitionRenameable(element);
      element.putUserData(NODE_FAKE_PSI_ELEMENT_KEY, fakeElement);
    }
    return fakeElement;
  }

  @Nullable
  public static PsiDirectory findFlowDirectory(@NotNull String id, @NotNull Module module) {
    for (PsiDirectory directory : getFlowsDirectories(module)) {
      if (id.equals(directory.getName())) {
        return directory;
      }
    }
    return null;
  }

  @NotNull
  public static List<FlowNode> getFlowNodes(@NotNull FlowDefinition flowDefinition) {
    return DomUtil.getChildrenOfType(flowDefinition, FlowNode.class);
  }

  /**
   * Gives true for every name not listed in EXCLUDE_FLOWS, so any other top-level folder counts as
   * a flow directory.
   */
  public static boolean isFlowDirectoryCandidate(@NotNull VirtualFile virtualFile) {
    return !EXCLUDE_FLOWS.contains(virtualFile.getName());
  }

  @NotNull
  public static Set<PsiDirectory> getFlowsDirectories(@NotNull Module module) {
    Set<PsiDirectory> result = new HashSet<PsiDirectory>();
    collectWebAppTopLevelFlowsDirectories(result, module);
    collectMetaInfFlowsDirectories(result, module);

    return result;
  }

  /**
   * Scans only the direct children of each web root of every web facet, so nested folders are
   * never considered. Roots that are missing or are not directories are skipped.
   */
  private static void collectWebAppTopLevelFlowsDirectories(@NotNull Set<PsiDirectory> result, @NotNull Module module) {
    Collection<WebFacet> webFacets = WebFacet.getInstances(module);
    for (WebFacet webFacet : webFacets) {
      List<WebRoot> webRoots = webFacet.getWebRoots();
      for (WebRoot webRoot : webRoots) {
        VirtualFile virtualFile = webRoot.getFile();
        if (virtualFile != null && virtualFile.isDirectory()) {
          for (VirtualFile subDir : virtualFile.getChildren()) {
            if (subDir.isDirectory()) {
              if (isFlowDirectoryCandidate(subDir)) {
                // A directory counts only if PsiManager can map it to a PsiDirectory.
                PsiDirectory directory = PsiManager.getInstance(module.getProject()).findDirectory(subDir);
                if (directory != null) {
                  result.add(directory);
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * Looks for META-INF/flows directly under each source root. Every subdirectory found there is
   * taken as a flow, with no exclusion filter.
   */
  public static void collectMetaInfFlowsDirectories(@NotNull Set<PsiDirectory> result, @NotNull Module module) {
    VirtualFile[] sourceRoots = ModuleRootManager.getInstance(module).getSourceRoots();
    for (VirtualFile sourceRoot : sourceRoots) {
      VirtualFile metaInfFolder = sourceRoot.findChild("META-INF");
      if (metaInfFolder != null) {
        VirtualFile flowFolder = metaInfFolder.findChild("flows");
        if (flowFolder != null) {
          VirtualFile[] flowChildren = flowFolder.getChildren();
          for (VirtualFile flowChild : flowChildren) {
            if (flowChild.isDirectory()) {
              PsiDirectory directory = PsiManager.getInstance(module.getProject()).findDirectory(flowChild);
              if (directory != null) {
                result.add(directory);
              }
            }
          }
        }
      }
    }
  }

  /**
   * First searches the flow defined next to the given file, then every faces-config flow
   * definition, and returns the first node whose id matches.
   */
  @Nullable
  public static FlowNode findFlowNode(@NotNull String nodeId, @NotNull PsiFile possibleFlowFile, @NotNull Module module) {
    FlowDefinition flowDefinition = getFlowByFile(possibleFlowFile);
    // findNodeById accepts a null definition, so a file outside any flow directory falls straight
    // through to the faces-config search.
    FlowNode node = findNodeById(nodeId, flowDefinition);

    if (node != null) {
      return node;
    }

    for (FacesDomModel model : JsfCommonUtils.getAllFacesModels(module)) {
      for (FlowDefinition explicitFlowDefinition : model.getFacesConfig().getFlowDefinitions()) {
        FlowNode explicitNode = findNodeById(nodeId, explicitFlowDefinition);
        if (explicitNode != null) {
          return explicitNode;
        }
      }
    }
    return null;
  }

  @Nullable
  private static FlowNode findNodeById(@NotNull String nodeId, @Nullable FlowDefinition flowDefinition) {
    // A definition with no backing XML has no nodes to search.
    if (flowDefinition == null || !DomUtil.hasXml(flowDefinition)) {
      return null;
    }

    for (FlowNode flowNode : getFlowNodes(flowDefinition)) {
      // The node id is compared exactly and case-sensitively, and the first match in child order
      // wins.
      if (nodeId.equals(flowNode.getId().getStringValue())) {
        return flowNode;
      }
    }
    return null;
  }

  @Nullable
  public static FlowDefinition getFlowByFile(@NotNull PsiFile psiFile) {
    PsiDirectory psiDirectory = psiFile.getContainingDirectory();
    return psiDirectory != null ? getExplicitFlowDefinition(psiDirectory) : null;
  }

  @Nullable
  public static FlowDefinition getExplicitFlowDefinition(@NotNull PsiDirectory directory) {
    // a flow directory may define its flow in "<directory name>-flow.xml"
    PsiFile flowFile = directory.findFile(directory.getName() + "-flow.xml");
    // A file with that name that is not XML, or is XML but not mapped as FacesConfig, yields null.
    if (flowFile instanceof XmlFile) {
      DomFileElement<FacesConfig> flowConfig = DomManager.getDomManager(flowFile.getProject()).getFileElement((XmlFile)flowFile, FacesConfig.class);
      if (flowConfig != null) {
        // Only the first definition that has XML is returned; any later definitions in the same
        // file are ignored.
        for (FlowDefinition flowDefinition : flowConfig.getRootElement().getFlowDefinitions()) {
          if (DomUtil.hasXml(flowDefinition)) {
            return flowDefinition;
          }
        }
      }
    }
    return null;
  }

}
