/*
 * Resolves the tags of one composite library namespace to component files. For a tag, it searches
 * the resource library directories that JsfCommonUtils returns for the module and resources path,
 * and the first directory that holds LOCALNAME.xhtml as an XML file yields a
 * CompositeComponentDescriptor. A tag with no such file gets null, which the quick fix provider
 * treats as a missing component, and no root elements are offered.
 */
package com.intellij.jsf.composite;

import com.intellij.jsf.utils.JsfCommonUtils;
import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiFile;
import com.intellij.psi.xml.XmlDocument;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.xml.XmlElementDescriptor;
import com.intellij.xml.XmlNSDescriptor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The namespace of a composite component library: each tag names the component file
 * resources/PATH/TAG.xhtml.
 */
public class CompositeNamespaceDescriptor implements XmlNSDescriptor {
  private final String myResourcesPath;
  private final Module myModule;

  public CompositeNamespaceDescriptor(@NotNull String resourcesPath, @Nullable Module module) {
    myResourcesPath = resourcesPath;
    myModule = module;
  }

  public String getResourcesPath() {
    return myResourcesPath;
  }

  @Nullable
  public XmlElementDescriptor getElementDescriptor(@NotNull XmlTag tag) {
    for (PsiDirectory library : JsfCommonUtils.getResourceLibraryDirectories(myModule, myResourcesPath)) {
      PsiFile file = library.findFile(tag.getLocalName() + ".xhtml");
      // The instanceof check also rejects a null result from findFile, so the search moves on to
      // the next library directory.
      if (file instanceof XmlFile) {
        return new CompositeComponentDescriptor((XmlFile)file, tag.getLocalName());
      }
    }
    return null;
  }

  @NotNull
  public XmlElementDescriptor[] getRootElementsDescriptors(@Nullable XmlDocument document) {
    return XmlElementDescriptor.EMPTY_ARRAY;
  }
}
