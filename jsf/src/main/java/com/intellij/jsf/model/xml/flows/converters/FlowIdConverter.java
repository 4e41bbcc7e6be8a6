/*
 * Attaches one reference to a DOM value that names a flow. Resolving looks the reference text up
 * by name among the module's flow definitions. Completion walks every flow the module reports and
 * turns each into a lookup item whose kind depends on what the flow's element is. Both paths need
 * the module from the convert context and return nothing when it is absent.
 */
package com.intellij.jsf.model.xml.flows.converters;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.jsf.flows.FlowsCommonUtils;
import com.intellij.jsf.flows.FlowsPresentationUtils;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceBase;
import com.intellij.psi.xml.XmlElement;
import com.intellij.util.ArrayUtil;
import com.intellij.util.Processor;
import com.intellij.util.containers.HashSet;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.CustomReferenceConverter;
import com.intellij.util.xml.GenericDomValue;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FlowIdConverter implements CustomReferenceConverter<Pair<PsiElement, String>> {

  @NotNull
  public PsiReference[] createReferences(final GenericDomValue<Pair<PsiElement, String>> value,
                                         final PsiElement element,
                                         final ConvertContext context) {
    return new PsiReference[]{
      new PsiReferenceBase<PsiElement>(element) {
        @Nullable
        public PsiElement resolve() {
          // The name looked up is the reference's own text taken from the element.
          final String flowId = getValue();

          final Module module = context.getModule();
          if (module == null) {
            return null;
          }

          final Pair<PsiElement, String> flow = FlowsCommonUtils.findFlowDefinitionByName(module, flowId);
          // Only the element half of the found pair is returned; the name half is dropped.
          return flow == null ? null : flow.getFirst();
        }

        @NotNull
        public Object[] getVariants() {
          final Module module = context.getModule();
          if (module == null) {
            return EMPTY_ARRAY;
          }

          // A set, so equal lookup items reported for two flows collapse into one, and the order
          // of the returned variants is not kept.
          final Set<LookupElement> result = new HashSet<LookupElement>();

          final Processor<Pair<PsiElement, String>> processor = new Processor<Pair<PsiElement, String>>() {
            public boolean process(final Pair<PsiElement, String> pair) {
              final PsiElement resolved = pair.getFirst();
              // An XML element gets the explicit-flow item built from the pair's name, a directory
              // gets the implicit-flow item built from the directory, and anything else gets the
              // annotated-flow item built from the pair's name.
              if (resolved instanceof XmlElement) {
                result.add(FlowsPresentationUtils.createExplicitFlowLookupElement(pair.second));
              }
              else if (resolved instanceof PsiDirectory) {
                result.add(FlowsPresentationUtils.createImplicitFlowLookupElement((PsiDirectory)resolved));
              }
              else {
                result.add(FlowsPresentationUtils.createAnnotatedFlowLookupElement(pair.second));
              }
              // Returning true keeps processAllFlows going, so every flow is offered.
              return true;
            }
          };
          FlowsCommonUtils.processAllFlows(processor, module);

          return ArrayUtil.toObjectArray(result);
        }
      }
    };
  }

}
