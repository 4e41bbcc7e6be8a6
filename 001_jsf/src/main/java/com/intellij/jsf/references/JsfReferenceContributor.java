package com.intellij.jsf.references;

import com.intellij.jsf.facelets.providers.FaceletsUiDefineReferenceProvider;
import com.intellij.patterns.XmlPatterns;
import com.intellij.psi.PsiReferenceContributor;
import com.intellij.psi.PsiReferenceRegistrar;

/**
 * Registers the plug-in's reference providers of attribute values in pages.
 */
public class JsfReferenceContributor extends PsiReferenceContributor {
  public void registerReferenceProviders(PsiReferenceRegistrar registrar) {
    registrar.registerReferenceProvider(XmlPatterns.xmlAttributeValue(), new FaceletsUiDefineReferenceProvider());
    registrar.registerReferenceProvider(XmlPatterns.xmlAttributeValue(), new JsfActionXmlAttributeReferencesProvider());
  }
}
