// Stand-in for the IDE platform: a variable that EL expressions of pages see without declaring it.
package com.intellij.psi.jsp;

import com.intellij.psi.PsiVariable;

public interface JspImplicitVariable extends PsiVariable {
}
