// Stand-in for the IDE platform: an implicit variable that gives its members itself.
package com.intellij.psi.impl.source.jsp.el.impl;

import com.intellij.psi.jsp.el.ELExpression;

public interface JspImplicitVariableWithCustomResolve {
  boolean process(ELExpression element, ELElementProcessor processor);
}
