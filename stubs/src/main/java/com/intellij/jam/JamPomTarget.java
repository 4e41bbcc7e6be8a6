// Stand-in for the IDE platform: a target named by an annotation attribute.
package com.intellij.jam;

import com.intellij.psi.*;

public class JamPomTarget implements PsiTarget {
  private final JamStringAttributeElement<String> myAttribute;

  public JamPomTarget(JamElement element, JamStringAttributeElement<String> attribute) { myAttribute = attribute; }

  public String getName() { return myAttribute.getStringValue(); }

  public PsiElement getNavigationElement() { return myAttribute.getPsiElement(); }
}
