package com.intellij.jsf.references.libraries.extensions.primeFaces;

/**
 * The PrimeFaces 3.4 component library.
 */
public class PrimeFaces_3_4_Provider {
  /**
   * Namespace URIs of the library's tags.
   */
  public static String[] NAMESPACES = {
      "http://primefaces.org/ui"
  };
}
