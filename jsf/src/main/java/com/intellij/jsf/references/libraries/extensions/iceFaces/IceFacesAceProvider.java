package com.intellij.jsf.references.libraries.extensions.iceFaces;

/**
 * The ICEfaces ACE component library.
 */
public class IceFacesAceProvider {
  /**
   * Namespace URIs of the library's tags.
   */
  public static String[] NAMESPACES = {
      "http://www.icefaces.org/icefaces/components"
  };
}
