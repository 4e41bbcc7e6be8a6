/*
 * Plays the same role as the Java EE 6 provider for the xmlns.jcp.org namespaces. It maps three
 * URIs to taglib.xml files under /resources/schemas/ee7/taglib/.
 */
package com.intellij.jsf.facelets;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class FaceletsSchemaProvider_JavaEE7 extends FaceletsSchemaProvider {
  public static Map<String, String> LIBS = new HashMap<String, String>();

  static {
    LIBS.put("http://xmlns.jcp.org/jsf/facelets", "ui.taglib.xml");
    LIBS.put("http://xmlns.jcp.org/jsp/jstl/core", "jstl-core.taglib.xml");
    LIBS.put("http://xmlns.jcp.org/jsp/jstl/functions", "jstl-fn.taglib.xml");
  }

  @NotNull
  public Map<String, String> getLibs() {
    return LIBS;
  }

  @NotNull
  protected URL getSchemaResource(@NotNull String fileName) {
    // Class.getResource yields null when no file of that name is packaged at that path.
    return FaceletsSchemaProvider_JavaEE7.class.getResource("/resources/schemas/ee7/taglib/" + fileName);
  }
}
