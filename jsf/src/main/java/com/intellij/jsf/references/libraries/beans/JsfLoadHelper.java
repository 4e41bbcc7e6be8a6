package com.intellij.jsf.references.libraries.beans;

import java.io.InputStream;
import java.net.URL;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads component-library descriptors: a component-library root naming the namespace, with an
 * attribute entry (tag, name, provider, data) for each attribute whose value gets references.
 */
public class JsfLoadHelper {
  private JsfLoadHelper() {
  }

  /**
   * The attribute entries of every descriptor; a null URL adds nothing.
   */
  @NotNull
  public static Set<XmlAttrValueReferenceProviderBeanInfo> getAttributes(@Nullable URL... urls) {
    Set<XmlAttrValueReferenceProviderBeanInfo> result = new LinkedHashSet<>();
    for (URL url : urls) {
      if (url == null) {
        continue;
      }
      try (InputStream in = url.openStream()) {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        NodeList attributes = root.getElementsByTagName("attribute");
        for (int i = 0; i < attributes.getLength(); i++) {
          Element attribute = (Element)attributes.item(i);
          result.add(new XmlAttrValueReferenceProviderBeanInfo(root.getAttribute("namespace"), attribute.getAttribute("tag"),
                                                               attribute.getAttribute("name"), attribute.getAttribute("provider"),
                                                               attribute.getAttribute("data")));
        }
      }
      catch (Exception e) {
        throw new IllegalStateException("Cannot read component library descriptor " + url, e);
      }
    }
    return result;
  }
}
