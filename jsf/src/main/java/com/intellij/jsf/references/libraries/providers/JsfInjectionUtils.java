/*
 * Static helper class that cannot be instantiated.
 */
package com.intellij.jsf.references.libraries.providers;

import com.intellij.psi.xml.XmlAttributeValue;

import org.jetbrains.annotations.NotNull;

public class JsfInjectionUtils {
  private JsfInjectionUtils() {
  }

  /**
   * Whether the value holds an EL expression (#{...} or ${...}).
   */
  public static boolean containsEl(@NotNull XmlAttributeValue value) {
    String text = value.getValue();
    // This is a plain substring test, so "a#{b" counts as EL even though the brace is never
    // closed.
    return text.contains("#{") || text.contains("${");
  }
}
