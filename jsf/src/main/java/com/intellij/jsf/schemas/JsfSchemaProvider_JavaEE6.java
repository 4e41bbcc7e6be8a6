/*
 * Gives JSF 2.0 files their tag libraries by mapping four namespace URIs to taglib file names. It
 * loads the schema files from the classpath under /resources/schemas/ and applies only to files in
 * modules that JsfCommonUtils reports as JSF 2.0.
 */
package com.intellij.jsf.schemas;

import com.intellij.jsf.utils.JsfCommonUtils;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.psi.xml.XmlFile;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class JsfSchemaProvider_JavaEE6 extends JsfSchemaProvider {
  /**
   * The map is filled once in the static block, and getLibs returns this same mutable instance to
   * every caller.
   */
  private static Map<String, String> JSF_2_0 = new HashMap<>();

  static {
    JSF_2_0.put("http://java.sun.com/jsf/core", "facelets_jsf_core.taglib.xml");
    JSF_2_0.put("http://java.sun.com/jsf/html", "html_basic.taglib.xml");
    JSF_2_0.put("http://java.sun.com/jsf/composite", "composite.taglib.xml");
    JSF_2_0.put("http://java.sun.com/jsf/facelets", "ui.taglib.xml");
  }

  @NotNull
  public Map<String, String> getLibs() {
    return JSF_2_0;
  }

  @NotNull
  protected URL getSchemaResource(@NotNull final String resourceAddress) {

    // The leading slash makes the path absolute on the classpath instead of relative to this
    // package.
    URL resource = JsfSchemaProvider_JavaEE6.class.getResource("/resources/schemas/" + resourceAddress);
    // A missing resource raises IllegalStateException instead of returning null, so the @NotNull
    // contract holds.
    if (resource == null) {
      throw new IllegalStateException("@NotNull method com/intellij/jsf/schemas/JsfSchemaProvider_JavaEE6.getSchemaResource must not return null");
    }
    return resource;
  }

  public boolean isAvailable(@NotNull XmlFile file) {
    return JsfCommonUtils.isJsf_2_0(ModuleUtilCore.findModuleForPsiElement(file));
  }
}
