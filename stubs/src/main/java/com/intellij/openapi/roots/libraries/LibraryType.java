// Stand-in for the IDE platform: a kind of library.
package com.intellij.openapi.roots.libraries;

public abstract class LibraryType {
  private final String myKind;

  protected LibraryType(String kind) { myKind = kind; }

  public String toString() { return myKind; }
}
