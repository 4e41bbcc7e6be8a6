/*
 * Maps the java.sun.com Facelets, JSF core and HTML namespace URIs, plus every JSTL core and
 * functions URI variant, to tag library descriptor names. Those names are resolved against the
 * /resources/schemas/ classpath folder.
 */
package com.intellij.jsf.facelets;

import com.intellij.xml.util.XmlUtil;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class FaceletsSchemaProvider_JavaEE6 extends FaceletsSchemaProvider {
  public static Map<String, String> LIBS = new HashMap<String, String>();

  static {
    LIBS.put("http://java.sun.com/jsf/facelets", "jsf-ui.tld");
    // All JSTL functions URI variants share one descriptor, and the core variants below likewise
    // share one.
    for (String uri : XmlUtil.JSTL_FUNCTIONS_URIS) {
      LIBS.put(uri, "jstl.fn.facelets.tld");
    }
    for (String uri : XmlUtil.JSTL_CORE_URIS) {
      LIBS.put(uri, "jstl.core.facelets.tld");
    }
    LIBS.put("http://java.sun.com/jsf/core", "jsf_core.tld");
    LIBS.put("http://java.sun.com/jsf/html", "html_basic.tld");
  }

  @NotNull
  public Map<String, String> getLibs() {
    // Returns the shared static map itself, so a caller that changes it changes it for every
    // instance.
    return LIBS;
  }

  @NotNull
  protected URL getSchemaResource(@NotNull String fileName) {
    return FaceletsSchemaProvider_JavaEE6.class.getResource("/resources/schemas/" + fileName);
  }
}
