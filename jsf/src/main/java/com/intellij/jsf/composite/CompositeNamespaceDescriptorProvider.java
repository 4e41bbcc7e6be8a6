/*
 * Maps a namespace URI to a CompositeNamespaceDescriptor. A URI under one of CompositeUtil's
 * composite namespaces uses the remainder after the slash as the resources path. Otherwise, the
 * module's facelet taglib map supplies a library name. An unknown namespace, or any taglib lookup
 * without a module, gives null.
 */
package com.intellij.jsf.composite;

import com.intellij.javaee.ImplicitNamespaceDescriptorProvider;
import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiFile;
import com.intellij.xml.XmlNSDescriptor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Serves the composite component namespaces: .../jsf/composite/PATH in either spelling, and those
 * that a taglib of the module names with a composite-library-name.
 */
public class CompositeNamespaceDescriptorProvider implements ImplicitNamespaceDescriptorProvider {
  @Nullable
  public XmlNSDescriptor getNamespaceDescriptor(@Nullable Module module, @NotNull String ns, @Nullable PsiFile file) {
    for (String compositeNamespace : CompositeUtil.COMPOSITE_NAMESPACES) {
      // The length check rejects a base followed only by a slash; base plus /mycomp yields the
      // resources path mycomp.
      if (ns.startsWith(compositeNamespace + "/") && ns.length() > compositeNamespace.length() + 1) {
        return new CompositeNamespaceDescriptor(ns.substring(compositeNamespace.length() + 1), module);
      }
    }
    String libraryName = module == null ? null : CompositeUtil.getFaceletTaglibNamespacesMap(module).get(ns);
    return libraryName == null ? null : new CompositeNamespaceDescriptor(libraryName, module);
  }
}
