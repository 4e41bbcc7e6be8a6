// Stand-in for the IDE platform: a tool window, holding one component.
package com.intellij.openapi.wm;

import javax.swing.JComponent;

public class ToolWindow {
  private JComponent myComponent;

  public void setContent(JComponent component) { myComponent = component; }

  public JComponent getContent() { return myComponent; }
}
