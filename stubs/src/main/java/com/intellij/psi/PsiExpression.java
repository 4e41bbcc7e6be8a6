// Stand-in for the IDE platform: a Java expression.
package com.intellij.psi;

import com.github.javaparser.ast.Node;
import host.JavaNode;

public class PsiExpression extends JavaNode {
  public PsiExpression(PsiJavaFile file, Node node) { super(file, node); }
}
