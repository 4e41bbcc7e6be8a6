// Stand-in for the IDE platform: HTML helpers.
package com.intellij.xml.util;

import com.intellij.psi.xml.XmlTag;

public class HtmlUtil {
  /** A tag of an HTML5 document: one that declares <!DOCTYPE html>. */
  public static boolean isHtml5Context(XmlTag tag) {
    return tag.getContainingFile().getText().replaceAll("\\s+", " ").toLowerCase().contains("<!doctype html>");
  }
}
