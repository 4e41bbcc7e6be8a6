/*
 * Resolves and completes the value of a navigation action attribute. Resolution tries several
 * sources in order and returns the first hit. First come the from-outcome values of merged
 * faces-config navigation rules whose from-view-id applies to this page. For JSF 2.0 modules,
 * JSPX-type files beside this page or beside pages that ui:include it follow, matched by name
 * without extension. Where flows are supported, flow definitions by name, producer view ids and
 * flow nodes come last. getVariants offers the same sources as completion items. A flag set during
 * the include search makes isReferenceTo answer false while that search runs.
 */
package com.intellij.jsf.references;

import com.intellij.cdi.jam.producers.CdiProduces;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.ide.highlighter.JspxFileType;
import com.intellij.javaee.web.WebUtil;
import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.jsf.flows.FlowsCommonUtils;
import com.intellij.jsf.flows.FlowsPresentationUtils;
import com.intellij.jsf.model.xml.FacesConfig;
import com.intellij.jsf.model.xml.FacesDomModel;
import com.intellij.jsf.model.xml.FacesDomModelManager;
import com.intellij.jsf.model.xml.flows.FlowDefinition;
import com.intellij.jsf.model.xml.flows.FlowNode;
import com.intellij.jsf.model.xml.navigationRules.NavigationCase;
import com.intellij.jsf.model.xml.navigationRules.NavigationRule;
import com.intellij.jsf.utils.JsfCommonUtils;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.paths.PathReference;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.patterns.XmlAttributeValuePattern;
import com.intellij.patterns.XmlPatterns;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.BasicAttributeValueReference;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.ProcessingContext;
import com.intellij.util.Processor;
import com.intellij.util.containers.HashSet;
import com.intellij.util.xml.GenericDomValue;
import com.intellij.xml.util.XmlUtil;

import icons.JsfIcons;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ActionAttributeValueReference extends BasicAttributeValueReference {

  @NonNls private static final String UI_INCLUDE_TAG_NAME = "include";
  /**
   * Matches a src attribute value whose grandparent is an include tag in a Facelets namespace;
   * super-parent 2 steps from the value through the attribute to its tag.
   */
  private static final XmlAttributeValuePattern INCLUDE_SRC_PATTERN = XmlPatterns.xmlAttributeValue().withLocalName("src")
    .withSuperParent(2, XmlPatterns.xmlTag().withLocalName(UI_INCLUDE_TAG_NAME).withNamespace(XmlUtil.FACELETS_URIS));

  /**
   * True only while collectUIIncludeContainers runs its reference search; isReferenceTo reads it.
   */
  private boolean myIncludesSearch;
  private final PsiElement myElement;

  public ActionAttributeValueReference(final PsiElement element) {
    super(element);
    myElement = element;
  }

  public PsiElement resolve() {
    // The element must be an XmlAttributeValue; the cast fails otherwise.
    final String actionValue = ((XmlAttributeValue)myElement).getValue();
    if (StringUtil.isEmptyOrSpaces(actionValue)) return null;

    final List<GenericDomValue<String>> fromActions = getNonEmptyFromOutcomes(myElement);

    // The first matching outcome wins, ahead of any file or flow; the comparison is exact and
    // case-sensitive, and the attribute value is not trimmed.
    for (GenericDomValue<String> fromAction : fromActions) {
      if (actionValue.equals(fromAction.getStringValue())) {
        return fromAction.getXmlElement();
      }
    }

    if (isJSF_2_0(myElement)) {
      final PsiFile containingFile = getPsiFile(myElement);
      if (containingFile != null) {

        // A neighbour matches when its name minus the last extension equals the value, e.g.
        // "login" matches login.xhtml; if two files share that stem, set iteration order decides
        // which one is returned.
        for (PsiFile file : collectXhtmlNeighbours(containingFile)) {
          if (actionValue.equals(FileUtil.getNameWithoutExtension(file.getName()))) {
            return file;
          }
        }

        if (JsfCommonUtils.isFlowSupported(ModuleUtil.findModuleForPsiElement(myElement))) {
          final Module module = ModuleUtil.findModuleForPsiElement(containingFile);
          if (module != null) {
            final Pair<PsiElement, String> flowDefinitionByName =
              FlowsCommonUtils.findFlowDefinitionByName(module, actionValue);
            if (flowDefinitionByName != null) {
              return flowDefinitionByName.first;
            }

            // Producer view ids come after named flows; a match returns the element from
            // getOrCreateNodeFakeElement rather than the pair's own element.
            final Set<CdiProduces.Method> producers = FlowsCommonUtils.getFlowDefinitionProducers(module);
            for (CdiProduces.Method producer : producers) {
              for (Pair<PsiElement, String> definition : FlowsCommonUtils.getViewIds(
                (PsiMethod)producer.getPsiElement(), module)) {
                if (actionValue.equals(definition.second)) {
                  return FlowsCommonUtils.getOrCreateNodeFakeElement(definition);
                }
              }
            }

            // Last resort: a flow node found from the value within this page's file and module.
            final FlowNode node = FlowsCommonUtils.findFlowNode(actionValue, containingFile, module);
            if (node != null) {
              return node.getXmlElement();
            }
          }
        }

      }
    }

    return null;
  }

  @NotNull
  public Object[] getVariants() {
    final List<LookupElement> variants = new ArrayList<LookupElement>();

    // Each non-blank outcome becomes its own item, so an outcome used by several cases is offered
    // several times.
    for (final GenericDomValue<String> value : getNonEmptyFromOutcomes(myElement)) {
      final String action = value.getStringValue();
      if (!StringUtil.isEmptyOrSpaces(action)) {
        variants.add(LookupElementBuilder.create(action));
      }
    }

    if (isJSF_2_0(myElement)) {
      final PsiFile containingFile = getPsiFile(myElement);
      if (containingFile != null) {

        for (PsiFile file : collectXhtmlNeighbours(containingFile)) {
          final String nameWithoutExtension = FileUtil.getNameWithoutExtension(file.getName());
          // Each neighbour is offered by its stem, with the file's icon and full name as type
          // text, e.g. "login" shown with "login.xhtml".
          variants.add(LookupElementBuilder.create(nameWithoutExtension).withIcon(file.getIcon(0)).withTypeText(file.getName()));
        }

        if (JsfCommonUtils.isFlowSupported(ModuleUtil.findModuleForPsiElement(myElement))) {
          addFlowsVariants(variants, containingFile);
        }

      }
    }
    return variants.toArray(new LookupElement[variants.size()]);
  }

  /**
   * Adds annotated flows first, then one item per flows directory, then the node ids of the flow
   * this file belongs to. A directory with a flow definition whose id is blank adds nothing. The
   * node part runs even when no module is found.
   */
  private void addFlowsVariants(final List<LookupElement> variants, final PsiFile containingFile) {
    final Module module = ModuleUtil.findModuleForPsiElement(containingFile);
    if (module != null) {
      addAnnotatedFlowDefinitions(variants, module);

      final Set<PsiDirectory> directories = FlowsCommonUtils.getFlowsDirectories(module);
      for (PsiDirectory directory : directories) {
        //noinspection ConstantConditions
        final FlowDefinition flowDefinition = FlowsCommonUtils.getExplicitFlowDefinition(directory);

        if (flowDefinition != null) {
          final String flowId = flowDefinition.getId().getStringValue();
          if (!StringUtil.isEmptyOrSpaces(flowId)) {
            variants.add(FlowsPresentationUtils.createExplicitFlowLookupElement(flowId));
          }
        }
        else {
          variants.add(FlowsPresentationUtils.createImplicitFlowLookupElement(directory));
        }
      }
    }

    // Node items are labelled "Flow: " plus the owning flow's id.
    final FlowDefinition flowByFile = FlowsCommonUtils.getFlowByFile(containingFile);
    if (flowByFile != null) {
      for (FlowNode flowNode : FlowsCommonUtils.getFlowNodes(flowByFile)) {
        final String nodeId = flowNode.getId().getStringValue();
        if (!StringUtil.isEmptyOrSpaces(nodeId)) {
          variants.add(LookupElementBuilder.create(nodeId).withIcon(JsfIcons.NavigationRule).withTypeText(
            "Flow: " + flowByFile.getId().getStringValue()));
        }
      }
    }
  }

  /**
   * For each producer method, adds every flow id it yields and then every view id it yields, each
   * view labelled with a flow name.
   */
  private void addAnnotatedFlowDefinitions(@NotNull final List<LookupElement> variants, @NotNull final Module module) {
    for (CdiProduces.Method producer : FlowsCommonUtils.getFlowDefinitionProducers(module)) {
      final Set<Pair<PsiElement, String>> ids = FlowsCommonUtils.getFlowIds((PsiMethod)producer.getPsiElement(), module);

      for (Pair<PsiElement, String> flowDefinition : ids) {
        variants.add(FlowsPresentationUtils.createAnnotatedFlowLookupElement(flowDefinition.second));
      }

      // A producer with exactly one flow id labels its views with that id; with zero or several
      // ids the method name is used instead, e.g. ids a and b from method createFlows give views
      // labelled "createFlows".
      final String flowName = ids.size() == 1 ? ids.iterator().next().second : ((PsiMethod)producer.getPsiElement()).getName();
      for (Pair<PsiElement, String> pair : FlowsCommonUtils.getViewIds((PsiMethod)producer.getPsiElement(), module)) {
        variants.add(FlowsPresentationUtils.createAnnotatedViewLookupElement(flowName, pair.second));
      }
    }
  }

  @Override
  public boolean isReferenceTo(final PsiElement element) {
    // While this instance runs its include search it answers false instead of letting the
    // superclass resolve. Resolving would start collectXhtmlNeighbours, and with it another
    // search, from inside the first one.
    return !myIncludesSearch && super.isReferenceTo(element);
  }

  public PsiElement handleElementRename(String newElementName) throws IncorrectOperationException {
    // JSF 2.0 outcomes name a view without its extension, so renaming "page.xhtml" writes "page".
    // The cut is at the last dot, so "a.b.xhtml" becomes "a.b".
    if (isJSF_2_0(myElement) && newElementName.contains(".")) {
      newElementName = newElementName.substring(0, newElementName.lastIndexOf("."));
    }
    return super.handleElementRename(newElementName);
  }

  public boolean isSoft() {
    // Soft, so a value that resolves to nothing is not reported as an unresolved reference.
    return true;
  }

  /**
   * Gathers the from-outcome values of navigation cases in the merged faces-config, taking cases
   * only from rules whose from-view-id applies to this page. Null or whitespace-only values are
   * skipped. The list is empty when no merged config is found.
   */
  private static List<GenericDomValue<String>> getNonEmptyFromOutcomes(final PsiElement element) {
    final List<GenericDomValue<String>> fromActions = new ArrayList<GenericDomValue<String>>();

    final PsiFile containingFile = getPsiFile(element);

    final FacesConfig facesConfig = getMergedFacesConfig(containingFile);


    if (facesConfig != null) {
      for (NavigationRule rule : facesConfig.getNavigationRules()) {
        final GenericDomValue<PathReference> fromViewId = rule.getFromViewId();
        if (acceptFromViewId(containingFile, fromViewId)) {

          for (NavigationCase aCase : rule.getNavigationCases()) {
            final GenericDomValue<String> fromOutcome = aCase.getFromOutcome();
            final String value = fromOutcome.getStringValue();
            if (value != null && value.trim().length() > 0) {
              fromActions.add(fromOutcome);
            }
          }

        }
      }
    }

    return fromActions;
  }

  private static boolean isJSF_2_0(@NotNull final PsiElement element) {
    return JsfCommonUtils.isJsf_2_0(ModuleUtil.findModuleForPsiElement(element));
  }

  /**
   * Besides files in the page's own directory, this adds files in the directory of each page that
   * includes this one. The page itself can still enter the set through an includer in its own
   * directory, because only the includer is excluded there.
   */
  private Set<PsiFile> collectXhtmlNeighbours(@Nullable final PsiFile containingFile) {
    final Set<PsiFile> files = new HashSet<PsiFile>();

    collectNeighbours(containingFile, files);

    if (containingFile != null) {
      collectUIIncludeContainers(containingFile, files);
    }

    return files;
  }

  private void collectNeighbours(@Nullable final PsiFile psiFile, @NotNull final Set<PsiFile> files) {
    if (psiFile != null) {
      final PsiDirectory directory = psiFile.getContainingDirectory();
      if (directory != null) {
        for (PsiFile file : directory.getFiles()) {
          // Identity comparison leaves out the file whose neighbours are being collected; only
          // files of JSPX type are kept.
          if (psiFile != file && file.getFileType() instanceof JspxFileType) {
            files.add(file);
          }
        }
      }
    }
  }

  private void collectUIIncludeContainers(@NotNull final PsiFile psiFile,
                                          @NotNull final Set<PsiFile> files) {
    // The flag is set before searching and cleared in finally, so an exception cannot leave
    // isReferenceTo stuck at false.
    myIncludesSearch = true;
    try {
      ReferencesSearch.search(psiFile).forEach(new Processor<PsiReference>() {
        public boolean process(final PsiReference psiReference) {
          final PsiElement referenceElement = psiReference.getElement();
          if (INCLUDE_SRC_PATTERN.accepts(referenceElement, new ProcessingContext())) {
            final PsiFile containingFile = referenceElement.getContainingFile();
            // Skips references from the page itself and from includers already collected as
            // neighbours, so their directory is not scanned again.
            if (containingFile != psiFile && !files.contains(containingFile)) {
              collectNeighbours(containingFile, files);
            }
          }
          // Returning true keeps the search going over all references to the page.
          return true;
        }
      });
    }
    finally {
      myIncludesSearch = false;
    }
  }

  private static boolean acceptFromViewId(final PsiFile containingFile, final GenericDomValue<PathReference> fromViewId) {
    final String stringValue = fromViewId.getStringValue();
    // A missing or "*" from-view-id, with surrounding spaces ignored, makes the rule apply to
    // every page.
    if (stringValue == null || stringValue.trim().equals("*")) {
      return true;
    }

    final PathReference webPath = fromViewId.getValue();
    // A value that does not convert to a path reference matches no page.
    if (webPath == null) {
      return false;
    }

    final PsiElement element = webPath.resolve();
    // A resolved path matches either this page or, when it is a directory, the page's own parent
    // directory; ancestor directories do not match.
    return containingFile.equals(element) || element instanceof PsiDirectory && element.equals(containingFile.getParent());
  }

  @Nullable
  private static FacesConfig getMergedFacesConfig(@Nullable final PsiFile containingFile) {
    if (containingFile == null) {
      return null;
    }

    final VirtualFile virtualFile = containingFile.getVirtualFile();
    if (virtualFile == null) {
      return null;
    }

    final @Nullable WebFacet webFacet = WebUtil.getWebFacet(virtualFile, containingFile.getProject());
    if (webFacet == null) {
      return null;
    }

    FacesDomModel combinedModel = FacesDomModelManager.getInstance(containingFile.getProject()).getCombinedModel(webFacet);

    if (combinedModel == null) {
      return null;
    }

    return combinedModel.getFacesConfig();
  }

  @Nullable
  private static PsiFile getPsiFile(final PsiElement element) {
    // Uses the original file, so an element inside a completion copy is looked up against the real
    // file.
    return element.getContainingFile().getOriginalFile();
  }

}
