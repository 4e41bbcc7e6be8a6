/*
 * Completes attribute names inside the name value of a JSF core passThroughAttribute tag. The
 * pattern limits the provider to that position. The provider then reads the attribute descriptors
 * of the tag that encloses passThroughAttribute and offers each attribute name as a plain lookup
 * string.
 */
package com.intellij.jsf.html5;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.jsf.references.libraries.providers.JsfInjectionUtils;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.patterns.PsiElementPattern;
import com.intellij.patterns.XmlPatterns;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.ProcessingContext;
import com.intellij.xml.XmlAttributeDescriptor;
import com.intellij.xml.XmlElementDescriptor;
import com.intellij.xml.util.XmlUtil;

import org.jetbrains.annotations.NotNull;

public class PassThroughAttrCompletionContributor extends CompletionContributor {
  /**
   * withSuperParent(2, ...) reaches from the attribute value past its attribute to the owning tag.
   * Only a name value written directly on passThroughAttribute in one of the JSF core namespaces
   * matches.
   */
  PsiElementPattern.Capture<PsiElement> PASS_THROUGH_ATTR_PATTERN =
    PlatformPatterns.psiElement().inside(XmlPatterns.xmlAttributeValue()
                                           .withLocalName("name")
                                           .withSuperParent(2,XmlPatterns.xmlTag()
                                                              .withLocalName("passThroughAttribute")
                                                              .withNamespace(XmlUtil.JSF_CORE_URIS)));

  public PassThroughAttrCompletionContributor() {
    extend(CompletionType.BASIC,
           PASS_THROUGH_ATTR_PATTERN,
           new CompletionProvider<CompletionParameters>() {
             @Override
             protected void addCompletions(@NotNull final CompletionParameters parameters,
                                           final ProcessingContext context,
                                           @NotNull final CompletionResultSet result) {
               // strict is false, so the position itself counts if it is already an attribute
               // value. Values that contain an EL expression get no suggestions.
               final XmlAttributeValue value = PsiTreeUtil.getParentOfType(parameters.getPosition(), XmlAttributeValue.class, false);
               if (value != null && !JsfInjectionUtils.containsEl(value)) {
                 final XmlTag tag = PsiTreeUtil.getParentOfType(parameters.getPosition(), XmlTag.class, false);
                 if (tag != null) {
                   // The nearest tag is passThroughAttribute itself, and its parent is the
                   // component whose attributes are offered. For example, a name value inside a
                   // passThroughAttribute nested in an h:inputText lists the attributes that the
                   // h:inputText descriptor declares.
                   final XmlTag parentTag = tag.getParentTag();
                   if (parentTag != null) {
                     // A missing parent tag or descriptor ends completion with no items added.
                     final XmlElementDescriptor elementDescriptor = parentTag.getDescriptor();
                     if (elementDescriptor != null) {
                       for (final XmlAttributeDescriptor attributeDescriptor : elementDescriptor.getAttributesDescriptors(parentTag)) {
                         result.addElement(LookupElementBuilder.create(attributeDescriptor.getName()));
                       }
                     }
                   }
                 }
               }
             }
           });
  }
}
