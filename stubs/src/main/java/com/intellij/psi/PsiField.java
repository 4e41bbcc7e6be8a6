// Stand-in for the IDE platform: a field of a class.
package com.intellij.psi;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.body.VariableDeclarator;
import host.JavaNode;

public class PsiField extends JavaNode implements PsiMember, PsiVariable {
  public PsiField(PsiJavaFile file, Node node) { super(file, node); }

  public String getName() { return name(myNode); }

  public PsiType getType() { return myFile.type(((VariableDeclarator)myNode).getType()); }

  public PsiClass getContainingClass() { return (PsiClass)getParent(); }

  /** A field's annotations sit on its declaration. */
  public PsiAnnotation[] getAnnotations() {
    return ((com.github.javaparser.ast.body.FieldDeclaration)myNode.getParentNode().orElseThrow()).getAnnotations().stream()
      .map(a -> (PsiAnnotation)myFile.wrap(a)).toArray(PsiAnnotation[]::new);
  }
}
