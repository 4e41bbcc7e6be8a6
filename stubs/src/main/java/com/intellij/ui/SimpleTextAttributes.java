// Stand-in for the IDE platform: how a fragment of a node's text is shown.
package com.intellij.ui;

public class SimpleTextAttributes {
  public static final SimpleTextAttributes REGULAR_ATTRIBUTES = new SimpleTextAttributes();
  public static final SimpleTextAttributes GRAYED_ATTRIBUTES = new SimpleTextAttributes();
}
