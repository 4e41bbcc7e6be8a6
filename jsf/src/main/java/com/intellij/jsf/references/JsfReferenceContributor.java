/*
 * Registers reference providers for XML attribute values. Four fixed providers are bound to every
 * attribute value. After them comes one provider per library entry that names the multi-variants
 * provider, and each of these is bound to one attribute of one tag in one namespace.
 */
package com.intellij.jsf.references;

import com.intellij.jsf.facelets.providers.FaceletsUiDefineReferenceProvider;
import com.intellij.jsf.references.libraries.JsfComponentLibraryReferenceProvider;
import com.intellij.jsf.references.libraries.beans.XmlAttrValueReferenceProviderBeanInfo;
import com.intellij.jsf.references.libraries.providers.MultiVariantsPsiReferenceProvider;
import com.intellij.patterns.XmlPatterns;
import com.intellij.psi.PsiReferenceContributor;
import com.intellij.psi.PsiReferenceRegistrar;

/**
 * Registers the plug-in's reference providers of attribute values in pages, and those that the
 * component libraries' descriptors name.
 */
public class JsfReferenceContributor extends PsiReferenceContributor {
  public void registerReferenceProviders(PsiReferenceRegistrar registrar) {
    registrar.registerReferenceProvider(XmlPatterns.xmlAttributeValue(), new FaceletsUiDefineReferenceProvider());
    registrar.registerReferenceProvider(XmlPatterns.xmlAttributeValue(), new JsfActionXmlAttributeReferencesProvider());
    registrar.registerReferenceProvider(XmlPatterns.xmlAttributeValue(), new JsfConverterIdXmlAttributeReferencesProvider());
    registrar.registerReferenceProvider(XmlPatterns.xmlAttributeValue(), new JsfLibraryAttributeReferencesProvider());

    for (JsfComponentLibraryReferenceProvider library : JsfComponentLibraryReferenceProvider.EP_NAME.getExtensionList()) {
      for (XmlAttrValueReferenceProviderBeanInfo info : library.getXmlAttrValueProviders()) {
        // Entries that name any other provider are skipped, so this loop gives them no references.
        if (MultiVariantsPsiReferenceProvider.getProviderName().equals(info.getProviderName())) {
          // A new instance is created for each entry, because each instance holds that entry's own
          // data.
          MultiVariantsPsiReferenceProvider provider = new MultiVariantsPsiReferenceProvider();
          provider.putUserData(info.getProviderData());
          // The value's parent is the attribute, so its second ancestor is the tag. An entry with
          // tag "x" and attribute "y" therefore matches only values of y on x tags of the entry's
          // namespace.
          registrar.registerReferenceProvider(XmlPatterns.xmlAttributeValue().withLocalName(info.getAttributeName()).withSuperParent(
            2, XmlPatterns.xmlTag().withLocalName(info.getTagName()).withNamespace(info.getNamespace())), provider);
        }
      }
    }
  }
}
