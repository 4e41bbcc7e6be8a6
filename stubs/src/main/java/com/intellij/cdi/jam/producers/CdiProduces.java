// Stand-in for the IDE platform: a CDI producer.
package com.intellij.cdi.jam.producers;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiMethod;

public abstract class CdiProduces {
  public abstract PsiElement getPsiElement();

  /** A producer method. */
  public static class Method extends CdiProduces {
    private final PsiMethod myMethod;

    public Method(PsiMethod method) { myMethod = method; }

    public PsiElement getPsiElement() { return myMethod; }

    public boolean equals(Object o) { return o instanceof Method && ((Method)o).myMethod == myMethod; }

    public int hashCode() { return myMethod.hashCode(); }
  }
}
