// Stand-in for the IDE platform: a node of a tool window tree; doUpdate sets its text.
package com.intellij.ui.treeStructure;

import com.intellij.openapi.project.Project;
import com.intellij.ui.SimpleTextAttributes;

import javax.swing.Icon;

/**
 * setUniformIcon ignores its icon and addColoredFragment ignores its attributes, so only the text
 * is kept, unlike the platform, which shows both.
 */
public abstract class SimpleNode {
  public static final SimpleNode[] NO_CHILDREN = new SimpleNode[0];
  private final Project myProject;
  private final SimpleNode myParent;
  private String myName = "";
  private final StringBuilder myText = new StringBuilder();

  protected SimpleNode(Project project, SimpleNode parent) {
    myProject = project;
    myParent = parent;
  }

  protected SimpleNode(SimpleNode parent) { this(parent == null ? null : parent.getProject(), parent); }

  public abstract SimpleNode[] getChildren();

  public Object[] getEqualityObjects() {
    return new Object[]{this};
  }

  public Project getProject() { return myProject; }

  public SimpleNode getParent() { return myParent; }

  public void setUniformIcon(Icon icon) { }

  public void setPlainText(String text) {
    myName = text;
    myText.setLength(0);
    myText.append(text);
  }

  public void addColoredFragment(String text, SimpleTextAttributes attributes) { myText.append(text); }

  protected void doUpdate() { }

  public final void update() {
    myText.setLength(0);
    doUpdate();
  }

  /** The plain text. */
  public String getName() { return myName; }

  /** The plain text and the colored fragments. */
  public String toString() { return myText.toString(); }
}
