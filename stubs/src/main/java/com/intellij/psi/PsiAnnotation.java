// Stand-in for the IDE platform: an annotation in Java code.
package com.intellij.psi;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.expr.*;
import host.JavaNode;

public class PsiAnnotation extends JavaNode {
  public PsiAnnotation(PsiJavaFile file, Node node) { super(file, node); }

  public String getQualifiedName() { return myFile.resolveName(((AnnotationExpr)myNode).getNameAsString()); }

  /** The value written for the attribute ("value" when null), or null. */
  public PsiExpression findAttributeValue(String name) {
    String attribute = name == null ? "value" : name;
    if (myNode instanceof SingleMemberAnnotationExpr && attribute.equals("value")) {
      return (PsiExpression)myFile.wrap(((SingleMemberAnnotationExpr)myNode).getMemberValue());
    }
    if (myNode instanceof NormalAnnotationExpr) {
      for (MemberValuePair pair : ((NormalAnnotationExpr)myNode).getPairs()) {
        if (pair.getNameAsString().equals(attribute)) return (PsiExpression)myFile.wrap(pair.getValue());
      }
    }
    return null;
  }
}
