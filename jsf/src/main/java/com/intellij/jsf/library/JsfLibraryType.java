package com.intellij.jsf.library;

import com.intellij.openapi.roots.libraries.LibraryType;

/**
 * The kind of library that gives a module JSF.
 */
public class JsfLibraryType extends LibraryType {
  public JsfLibraryType() {
    super("JSF");
  }
}
