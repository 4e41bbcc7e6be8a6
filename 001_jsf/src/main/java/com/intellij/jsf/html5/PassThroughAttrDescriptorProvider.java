package com.intellij.jsf.html5;

import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.RecursionManager;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.containers.HashSet;
import com.intellij.xml.XmlAttributeDescriptor;
import com.intellij.xml.XmlAttributeDescriptorsProvider;
import com.intellij.xml.XmlElementDescriptor;
import com.intellij.xml.impl.schema.AnyXmlAttributeDescriptor;
import com.intellij.xml.util.HtmlUtil;
import com.intellij.xml.util.XmlUtil;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * In HTML5 pages that bind the JSF namespace, offers each attribute of the element again under
 * that namespace's prefix.
 */
public class PassThroughAttrDescriptorProvider implements XmlAttributeDescriptorsProvider {

  public XmlAttributeDescriptor[] getAttributeDescriptors(final XmlTag context) {
    final Set<XmlAttributeDescriptor> res = new HashSet<XmlAttributeDescriptor>();
    if (HtmlUtil.isHtml5Context(context)) {
      // Uses whatever prefix the page binds. For example, with prefix "jsf", attribute "class" is
      // offered as "jsf:class".
      final String prefix = context.getPrefixByNamespace("http://xmlns.jcp.org/jsf");
      if (prefix != null) {
        final XmlElementDescriptor elementDescriptor = context.getDescriptor();
        if (elementDescriptor != null) {
          for (final XmlAttributeDescriptor descriptor : getOwnAttributeDescriptors(context, elementDescriptor)) {
            final String name = descriptor.getName();
            // Names starting with "on", the event handlers, are not offered with the prefix.
            if (!name.startsWith("on")) {
              res.add(new AnyXmlAttributeDescriptor(prefix + ":" + name));
            }
          }
        }
      }
    }
    return res.toArray(new XmlAttributeDescriptor[res.size()]);
  }

  @NotNull
  private static XmlAttributeDescriptor[] getOwnAttributeDescriptors(@NotNull final XmlTag context, @NotNull final XmlElementDescriptor elementDescriptor) {
    // Getting the descriptors can re-enter attribute providers, including this one, for the same
    // tag. On re-entry the guard returns null, which becomes an empty array.
    final XmlAttributeDescriptor[] result = RecursionManager.doPreventingRecursion(context, true, new Computable<XmlAttributeDescriptor[]>() {
      public XmlAttributeDescriptor[] compute() {
        return elementDescriptor.getAttributesDescriptors(null);
      }
    });
    return result != null? result : XmlAttributeDescriptor.EMPTY;
  }

  @Nullable
  public XmlAttributeDescriptor getAttributeDescriptor(final String attributeName, final XmlTag context) {
    final String prefix = XmlUtil.findPrefixByQualifiedName(attributeName);
    // Unprefixed names are not handled here and yield null.
    if (prefix.length() != 0) {
      final String ns = context.getNamespaceByPrefix(prefix);
      if ("http://xmlns.jcp.org/jsf".equals(ns)) {
        return new AnyXmlAttributeDescriptor(attributeName) {
          @Override
          public boolean hasIdType() {
            // A prefixed id, such as jsf:id, is typed as an ID, and a prefixed "for" as a
            // reference to one.
            return "id".equals(XmlUtil.findLocalNameByQualifiedName(attributeName));
          }

          @Override
          public boolean hasIdRefType() {
            return "for".equals(XmlUtil.findLocalNameByQualifiedName(attributeName));
          }
        };
      }
    }
    return null;
  }
}
