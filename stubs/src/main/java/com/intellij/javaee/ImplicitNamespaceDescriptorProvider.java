// Stand-in for the IDE platform: serves namespaces that no schema file declares.
package com.intellij.javaee;

import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiFile;
import com.intellij.xml.XmlNSDescriptor;

public interface ImplicitNamespaceDescriptorProvider {
  XmlNSDescriptor getNamespaceDescriptor(Module module, String ns, PsiFile file);
}
