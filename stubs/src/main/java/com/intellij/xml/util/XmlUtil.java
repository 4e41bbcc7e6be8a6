// Stand-in for the IDE platform: XML names and the well-known tag library namespaces.
package com.intellij.xml.util;

public class XmlUtil {
  public static final String[] JSTL_CORE_URIS = {"http://java.sun.com/jsp/jstl/core", "http://java.sun.com/jstl/core"};
  public static final String[] JSTL_FUNCTIONS_URIS = {"http://java.sun.com/jsp/jstl/functions"};
  public static final String[] FACELETS_URIS = {"http://java.sun.com/jsf/facelets", "http://xmlns.jcp.org/jsf/facelets"};
  public static final String[] JSF_CORE_URIS = {"http://java.sun.com/jsf/core", "http://xmlns.jcp.org/jsf/core"};

  public static String findPrefixByQualifiedName(String name) {
    int colon = name.indexOf(':');
    return colon < 0 ? "" : name.substring(0, colon);
  }

  public static String findLocalNameByQualifiedName(String name) { return name.substring(name.indexOf(':') + 1); }
}
