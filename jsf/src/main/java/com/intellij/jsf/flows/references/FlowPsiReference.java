/*
 * Links a reference to a JSF flow name with that flow's definition in the element's module, and
 * lists every flow in the module for completion. resolve looks up the reference's value text and
 * returns the definition element of the matching pair. getVariants builds one lookup element per
 * flow, choosing its kind by the definition's PSI type. Both methods return nothing when the
 * element has no module.
 */
package com.intellij.jsf.flows.references;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.jsf.flows.FlowsCommonUtils;
import com.intellij.jsf.flows.FlowsPresentationUtils;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceBase;
import com.intellij.psi.xml.XmlElement;
import com.intellij.util.Processor;
import com.intellij.util.containers.HashSet;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FlowPsiReference extends PsiReferenceBase<PsiElement> {

    public FlowPsiReference(PsiElement element) {
        // True marks the reference soft, so an unknown flow name is not highlighted as an
        // unresolved error.
        super(element, true);
    }

    @Nullable
    public PsiElement resolve() {
        final Module module = ModuleUtilCore.findModuleForPsiElement(getElement());
        if (module == null) return null;
        final Pair<PsiElement, String> pair = FlowsCommonUtils.findFlowDefinitionByName(module, getValue());
        // The pair holds the definition element first and the flow name second; only the element
        // is the resolve target.
        return pair == null? null : pair.first;
    }

    @NotNull
    public Object[] getVariants() {
        final Module module = ModuleUtilCore.findModuleForPsiElement(getElement());
        if(module == null) return PsiReference.EMPTY_ARRAY;
        // Kept in a set, so lookup elements equal under equals appear once and the returned order
        // is unspecified.
        final Set<LookupElement> result = new HashSet<LookupElement>();
        FlowsCommonUtils.processAllFlows(new Processor<Pair<PsiElement, String>>() {
            public boolean process(Pair<PsiElement, String> pair) {
                PsiElement def = pair.first;
                // An XML definition gives an explicit-flow entry built from the name, a directory
                // gives an implicit-flow entry built from the directory, and any other element
                // gives an annotated-flow entry.
                if (def instanceof XmlElement) {
                    result.add(FlowsPresentationUtils.createExplicitFlowLookupElement(pair.second));
                }
                else if (def instanceof PsiDirectory) {
                    result.add(FlowsPresentationUtils.createImplicitFlowLookupElement((PsiDirectory) def));
                } else {
                    result.add(FlowsPresentationUtils.createAnnotatedFlowLookupElement(pair.second));
                }
                // Returning true keeps the processor going, so every flow in the module is
                // visited.
                return true;
            }
        }, module);
        return result.toArray(new LookupElement[result.size()]);
    }
}
