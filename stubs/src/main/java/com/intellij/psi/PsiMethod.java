// Stand-in for the IDE platform: a Java method, constructor or annotation element.
package com.intellij.psi;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.body.*;
import host.JavaNode;

public class PsiMethod extends JavaNode implements PsiMember {
  public PsiMethod(PsiJavaFile file, Node node) { super(file, node); }

  public String getName() { return name(myNode); }

  public PsiClass getContainingClass() { return (PsiClass)getParent(); }

  public PsiType getReturnType() {
    if (myNode instanceof MethodDeclaration) return myFile.type(((MethodDeclaration)myNode).getType());
    if (myNode instanceof AnnotationMemberDeclaration) return myFile.type(((AnnotationMemberDeclaration)myNode).getType());
    return null;
  }

  public PsiParameterList getParameterList() {
    PsiParameter[] parameters = myNode instanceof CallableDeclaration
                                ? ((CallableDeclaration<?>)myNode).getParameters().stream().map(p -> (PsiParameter)myFile.wrap(p)).toArray(PsiParameter[]::new)
                                : new PsiParameter[0];
    // A new plain object on each call, whereas in the platform the parameter list is itself a PSI
    // element of the method.
    return new PsiParameterList(parameters);
  }
}
