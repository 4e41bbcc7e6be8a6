// Stand-in for the IDE platform: a method call in Java code.
package com.intellij.psi;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.expr.MethodCallExpr;

public class PsiMethodCallExpression extends PsiExpression {
  public PsiMethodCallExpression(PsiJavaFile file, Node node) { super(file, node); }

  public String getMethodName() { return ((MethodCallExpr)myNode).getNameAsString(); }

  public PsiExpression[] getArguments() {
    return ((MethodCallExpr)myNode).getArguments().stream().map(a -> (PsiExpression)myFile.wrap(a)).toArray(PsiExpression[]::new);
  }
}
