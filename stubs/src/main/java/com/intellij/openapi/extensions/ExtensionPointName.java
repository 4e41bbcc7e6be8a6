// Stand-in for the IDE platform: an extension point, whose extensions plugin.xml registers.
package com.intellij.openapi.extensions;

import java.util.List;

public class ExtensionPointName<T> {
  private final String myName;

  public ExtensionPointName(String name) { myName = name; }

  public static <T> ExtensionPointName<T> create(String name) { return new ExtensionPointName<>(name); }

  public List<T> getExtensionList() { return host.Plugin.extensions(myName); }

  public String getName() { return myName; }
}
