// Stand-in for the IDE platform: a kind of file, known by its extensions.
package com.intellij.openapi.fileTypes;

import javax.swing.Icon;

public class FileType {
  private final String myName;
  private final String myExtension;

  public FileType(String name, String extension) {
    myName = name;
    myExtension = extension;
  }

  public String getName() { return myName; }

  public String getDefaultExtension() { return myExtension; }

  public Icon getIcon() { return null; }

  public String toString() { return myName; }
}
