/*
 * Base tree node holding one model element of type T. Subclasses supply the name and an optional
 * grey suffix, and doUpdate assembles them into the label. The node is a leaf, and its equality
 * objects tie node identity to the wrapped element.
 */
package com.intellij.jsf.toolWindow.tree.nodes;

import com.intellij.openapi.project.Project;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.ui.treeStructure.SimpleNode;

/**
 * A node of one model element: named by getActualNodeName, with getNodeTextExt as grey text.
 */
public abstract class JsfModelElementNode<T> extends SimpleNode {
  private final T myModelElement;

  protected JsfModelElementNode(Project project, SimpleNode parent, T modelElement) {
    super(project, parent);
    myModelElement = modelElement;
  }

  public T getModelElement() {
    return myModelElement;
  }

  protected abstract String getActualNodeName();

  protected abstract String getNodeTextExt();

  public abstract boolean isValid();

  protected void doUpdate() {
    setPlainText(getActualNodeName());
    // A null suffix adds nothing; for example, the name "MyValidator" with the suffix "my.id"
    // shows as "MyValidator (my.id)".
    String ext = getNodeTextExt();
    if (ext != null) {
      addColoredFragment(" (" + ext + ")", SimpleTextAttributes.GRAYED_ATTRIBUTES);
    }
  }

  public SimpleNode[] getChildren() {
    return NO_CHILDREN;
  }

  public Object[] getEqualityObjects() {
    // Nodes created anew on a rebuild for the same element compare equal.
    return new Object[]{myModelElement};
  }
}
