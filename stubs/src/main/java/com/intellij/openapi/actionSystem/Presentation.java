// Stand-in for the IDE platform: how an action is shown.
package com.intellij.openapi.actionSystem;

public class Presentation {
  /**
   * Text is fixed at construction in this stub, unlike the platform's Presentation, which also
   * lets it be changed with setText.
   */
  private String myText;
  private boolean myEnabled = true;
  private boolean myVisible = true;

  public Presentation(String text) { myText = text; }

  public String getText() { return myText; }

  public boolean isEnabled() { return myEnabled; }

  public void setEnabled(boolean enabled) { myEnabled = enabled; }

  public boolean isVisible() { return myVisible; }

  public void setVisible(boolean visible) { myVisible = visible; }
}
