/*
 * Attaches one JsfLibraryDirectoryReference to each "library" attribute value, which resolves the
 * name to resource library directories.
 */
package com.intellij.jsf.references;

import com.intellij.psi.PsiReference;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class JsfLibraryAttributeReferencesProvider extends JsfXmlAttributeReferencesProvider {

    @NonNls private static final String JSF_LIBRARY_ATTR_NAME = "library";
  @Override
  public String[] getAttributeNames() {
    return new String[] {JSF_LIBRARY_ATTR_NAME};
  }

  @Override
  protected PsiReference[] createReferences(@NotNull final XmlAttributeValue xmlAttributeValue, final ProcessingContext context) {
    // Exactly one reference per value; even a blank value gets one, since no check is made here.
    return new PsiReference[] {new JsfLibraryDirectoryReference(xmlAttributeValue)};
  }
}
