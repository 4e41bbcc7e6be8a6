// Stand-in for the IDE platform: a literal in Java code.
package com.intellij.psi;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.expr.StringLiteralExpr;

public class PsiLiteralExpression extends PsiExpression {
  public PsiLiteralExpression(PsiJavaFile file, Node node) { super(file, node); }

  public Object getValue() { return myNode instanceof StringLiteralExpr ? ((StringLiteralExpr)myNode).asString() : getText(); }
}
