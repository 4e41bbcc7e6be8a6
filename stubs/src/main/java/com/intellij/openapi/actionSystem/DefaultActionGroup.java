// Stand-in for the IDE platform: a group of actions.
package com.intellij.openapi.actionSystem;

import java.util.*;

public class DefaultActionGroup {
  private final List<AnAction> myActions = new ArrayList<>();

  public void add(AnAction action) { myActions.add(action); }

  public void addSeparator() { }

  public List<AnAction> getChildren() { return myActions; }
}
