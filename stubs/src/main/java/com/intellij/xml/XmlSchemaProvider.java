// Stand-in for the IDE platform: gives the schema file of a namespace.
package com.intellij.xml;

import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiFile;
import com.intellij.psi.xml.XmlFile;

public abstract class XmlSchemaProvider {
  public abstract XmlFile getSchema(String url, Module module, PsiFile baseFile);

  public boolean isAvailable(XmlFile file) { return true; }
}
