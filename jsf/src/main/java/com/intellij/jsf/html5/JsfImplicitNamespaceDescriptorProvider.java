/*
 * Makes two JSF namespace URIs resolvable even where no schema is declared for them. For either
 * URI it hands back a new descriptor on every call, and for any other namespace it returns null.
 */
package com.intellij.jsf.html5;

import com.intellij.javaee.ImplicitNamespaceDescriptorProvider;
import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiFile;
import com.intellij.psi.xml.XmlDocument;
import com.intellij.xml.XmlElementDescriptor;
import com.intellij.xml.XmlNSDescriptor;
import com.intellij.xml.impl.schema.XmlNSDescriptorImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JsfImplicitNamespaceDescriptorProvider  implements ImplicitNamespaceDescriptorProvider {
  @Nullable
  public XmlNSDescriptor getNamespaceDescriptor(@Nullable final Module module, @NotNull final String ns, @Nullable final PsiFile file) {
    if (ns.equals("http://xmlns.jcp.org/jsf") || ns.equals("http://xmlns.jcp.org/jsf/passthrough")) {
      return new JsfPassTroughAttrNamespaceDescriptor();
    }
    return null;
  }

  /**
   * Offers no root elements, so the namespace is recognized but contributes no tags of its own.
   */
  private static class JsfPassTroughAttrNamespaceDescriptor extends XmlNSDescriptorImpl {

    @NotNull
    public XmlElementDescriptor[] getRootElementsDescriptors(@Nullable final XmlDocument doc) {
      return XmlElementDescriptor.EMPTY_ARRAY;
    }
  }
}
