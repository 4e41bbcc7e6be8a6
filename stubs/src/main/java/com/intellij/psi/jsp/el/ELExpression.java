// Stand-in for the IDE platform: an EL expression.
package com.intellij.psi.jsp.el;

public interface ELExpression {
}
