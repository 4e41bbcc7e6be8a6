// Stand-in for the IDE platform: the JAM description of an annotated class.
package com.intellij.jam.reflect;

import com.intellij.pom.PomTarget;
import com.intellij.psi.PsiClass;
import com.intellij.util.*;

public class JamClassMeta<T> {
  private final Class<T> myType;

  public JamClassMeta(Class<T> type) { myType = type; }

  public JamClassMeta<T> addPomTargetProducer(PairConsumer<T, Consumer<PomTarget>> producer) { return this; }

  public JamClassMeta<T> addChildrenQuery(JamChildrenQuery<?> query) { return this; }

  public T createElement(PsiClass psiClass) { return JamMetas.create(myType, psiClass); }
}
