package com.intellij.jsf.references.libraries.extensions.iceFaces;

/**
 * The ICEfaces component library.
 */
public class IceFacesProvider {
  /**
   * Namespace URIs of the library's tags.
   */
  public static String[] NAMESPACES = {
      "http://www.icesoft.com/icefaces/component",
      "http://www.icefaces.org/icefaces/core"
  };
}
