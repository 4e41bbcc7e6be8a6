// Stand-in for the IDE platform: a method parameter.
package com.intellij.psi;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.body.Parameter;
import host.JavaNode;

/**
 * A class here; the platform's PsiParameter is an interface.
 */
public class PsiParameter extends JavaNode implements PsiVariable {
  public PsiParameter(PsiJavaFile file, Node node) { super(file, node); }

  public String getName() { return name(myNode); }

  public PsiType getType() { return myFile.type(((Parameter)myNode).getType()); }
}
