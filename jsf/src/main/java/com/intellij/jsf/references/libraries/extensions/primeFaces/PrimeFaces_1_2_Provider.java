package com.intellij.jsf.references.libraries.extensions.primeFaces;

/**
 * The PrimeFaces 1.2 component library.
 */
public class PrimeFaces_1_2_Provider {
  /**
   * Namespace URIs of the library's tags.
   */
  public static String[] NAMESPACES = {
      "http://primefaces.prime.com.tr/ui"
  };
}
