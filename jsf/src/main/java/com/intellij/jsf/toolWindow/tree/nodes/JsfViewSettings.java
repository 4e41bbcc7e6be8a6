package com.intellij.jsf.toolWindow.tree.nodes;

/**
 * Which node types the JSF tool window shows; saved with the project. Library elements are hidden
 * by default.
 */
public class JsfViewSettings {
  public boolean libraries = false;
  public boolean managed_beans = true;
  public boolean converter = true;
  public boolean component = true;
  public boolean renderer = true;
  public boolean validator = true;
  public boolean listener_for = true;
}
