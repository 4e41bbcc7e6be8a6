/*
 * Builds completion entries for flow ids and flow views, each with the same navigation-rule icon
 * and a type text telling where the entry comes from: explicit, implicit, annotated, or the owning
 * flow's name for a view. Only the implicit variant keeps a PSI object, the directory, as its
 * lookup object with the directory's name as its text; the others wrap plain strings.
 */
package com.intellij.jsf.flows;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.psi.PsiDirectory;

import icons.JsfIcons;

import org.jetbrains.annotations.NotNull;

/**
 * Completion variants of flows, marked by the kind of definition.
 */
public class FlowsPresentationUtils {
  private FlowsPresentationUtils() {
  }

  @NotNull
  public static LookupElement createExplicitFlowLookupElement(@NotNull String id) {
    return LookupElementBuilder.create(id).withIcon(JsfIcons.NavigationRule).withTypeText("Explicit flow");
  }

  @NotNull
  public static LookupElement createImplicitFlowLookupElement(@NotNull PsiDirectory directory) {
    return LookupElementBuilder.create(directory, directory.getName()).withIcon(JsfIcons.NavigationRule).withTypeText("Implicit flow");
  }

  @NotNull
  public static LookupElement createAnnotatedFlowLookupElement(@NotNull String id) {
    return LookupElementBuilder.create(id).withIcon(JsfIcons.NavigationRule).withTypeText("Annotated flow");
  }

  @NotNull
  public static LookupElement createAnnotatedViewLookupElement(@NotNull String flowName, @NotNull String viewId) {
    // A view in flow checkout gets the type text Flow: checkout.
    return LookupElementBuilder.create(viewId).withIcon(JsfIcons.NavigationRule).withTypeText("Flow: " + flowName);
  }
}
