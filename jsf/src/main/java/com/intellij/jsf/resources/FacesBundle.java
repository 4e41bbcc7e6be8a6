/*
 * Looks up localized strings of the FacesBundle resource bundle and fills their {0}-style
 * placeholders with MessageFormat.
 */
package com.intellij.jsf.resources;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class FacesBundle {
  @NonNls private static final String BUNDLE = "com.intellij.jsf.resources.FacesBundle";

  private FacesBundle() {
  }

  @NotNull
  public static String message(@NotNull @NonNls String key, Object... params) {
    // A missing key makes getString throw MissingResourceException, and getBundle is called on
    // every message rather than held in a field.
    return MessageFormat.format(ResourceBundle.getBundle(BUNDLE).getString(key), params);
  }
}
