/*
 * Supplies attribute-value reference providers for the RichFaces and a4j tag libraries and no
 * tag-value providers. The attribute providers are loaded once, when the class initializes, from
 * two XML resources stored beside this class, and every call returns that same set.
 */
package com.intellij.jsf.references.libraries.extensions.richFaces;

import com.intellij.jsf.references.libraries.JsfComponentLibraryReferenceProvider;
import com.intellij.jsf.references.libraries.beans.JsfLoadHelper;
import com.intellij.jsf.references.libraries.beans.XmlAttrValueReferenceProviderBeanInfo;
import com.intellij.jsf.references.libraries.beans.XmlTagValueReferenceProviderBeanInfo;

import java.net.URL;
import java.util.Collections;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class RichFacesProvider implements JsfComponentLibraryReferenceProvider {

  public static String[] NAMESPACES = {
      "",
      "http://richfaces.ajax4jsf.org/rich",
      "http://richfaces.org/a4j",
      "https://ajax4jsf.dev.java.net/ajax"
  };

  /**
   * Both file names are resolved by getUrl relative to this class's package before JsfLoadHelper
   * builds the set.
   */
  private static final Set<XmlAttrValueReferenceProviderBeanInfo> ATTRIBUTES = JsfLoadHelper.getAttributes(getUrl("rich_4_4_2.xml"), getUrl("a4j_4_4_2.xml"));

  @NotNull
  public Set<XmlTagValueReferenceProviderBeanInfo> getXmlTagValueProviders() {
    return Collections.emptySet();
  }

  @NotNull
  public Set<XmlAttrValueReferenceProviderBeanInfo> getXmlAttrValueProviders() {
    return ATTRIBUTES;
  }

  /**
   * Class.getResource resolves a name without a leading slash against the package of
   * RichFacesProvider, and returns null when no such resource exists.
   */
  private static URL getUrl(final String fileName) {
    return RichFacesProvider.class.getResource(fileName);
  }



}
