package com.intellij.jsf.references.libraries.extensions.openfaces;

/**
 * The OpenFaces component library.
 */
public class OpenFacesProvider {
  /**
   * Namespace URIs of the library's tags.
   */
  public static String[] NAMESPACES = {
      "http://openfaces.org/"
  };
}
