/*
 * Tree node wrapping an annotated PSI class or member for the JSF tool window. Its label is the
 * element's own name. For a method or field, the qualified name of the containing class is added
 * as extra text.
 */
package com.intellij.jsf.toolWindow.tree.nodes;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.Iconable;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiMember;
import com.intellij.ui.treeStructure.SimpleNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AnnotatedMembersNode<T extends PsiMember> extends JsfModelElementNode<T> {
  public AnnotatedMembersNode(@NotNull Module module, @NotNull T member, SimpleNode parent) {
    super(module.getProject(), parent, member);
    setUniformIcon(member.getIcon(Iconable.ICON_FLAG_READ_STATUS));
  }

  protected String getActualNodeName() {
    return getModelElement().getName();
  }

  protected String getNodeTextExt() {
    return isAddContaingClassInfo() ? getCurrentClass().getQualifiedName() : null;
  }

  @Nullable
  private PsiClass getCurrentClass() {
    final T element = getModelElement();
    return element instanceof PsiClass ? (PsiClass)element : element.getContainingClass();
  }

  protected boolean isAddContaingClassInfo() {
    PsiClass psiClass = getCurrentClass();
    // False for a class, which getCurrentClass maps to itself, and false for a member without a
    // containing class; in both cases getNodeTextExt returns null.
    return psiClass != null && !getModelElement().equals(psiClass);
  }

  public boolean isValid() {
    return getModelElement().isValid();
  }

}
