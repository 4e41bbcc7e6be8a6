// Stand-in for the IDE platform: an element of a file's syntax tree, or a fake one.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.*;
import com.intellij.pom.Navigatable;

import javax.swing.Icon;

/**
 * Abstract class here, interface in the platform; the defaults below (no parent, empty text, null
 * range, always valid) have no platform counterpart.
 */
public abstract class PsiElement extends UserDataHolderBase implements Navigatable {
  public static final PsiElement[] EMPTY_ARRAY = new PsiElement[0];

  public PsiElement getParent() { return null; }

  public PsiElement[] getChildren() { return EMPTY_ARRAY; }

  public Project getProject() {
    PsiElement parent = getParent();
    return parent == null ? null : parent.getProject();
  }

  public PsiManager getManager() { return PsiManager.getInstance(getProject()); }

  public PsiFile getContainingFile() {
    PsiElement parent = getParent();
    return parent == null ? null : parent.getContainingFile();
  }

  public PsiElement getNavigationElement() { return this; }

  public String getText() { return ""; }

  public TextRange getTextRange() { return null; }

  public int getTextOffset() {
    TextRange range = getTextRange();
    return range == null ? 0 : range.getStartOffset();
  }

  public PsiReference[] getReferences() { return host.References.getReferences(this); }

  public boolean isValid() { return true; }

  public Icon getIcon(int flags) { return null; }

  public void accept(PsiElementVisitor visitor) { visitor.visitElement(this); }

  public void delete() { throw new UnsupportedOperationException("delete " + this); }
}
