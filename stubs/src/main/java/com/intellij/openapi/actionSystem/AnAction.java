// Stand-in for the IDE platform: an action the user can invoke.
package com.intellij.openapi.actionSystem;

import javax.swing.Icon;

public abstract class AnAction {
  private final Presentation myTemplate;

  protected AnAction(String text, String description, Icon icon) { myTemplate = new Presentation(text); }

  public Presentation getTemplatePresentation() { return myTemplate; }

  public void update(AnActionEvent e) { }

  public abstract void actionPerformed(AnActionEvent e);
}
