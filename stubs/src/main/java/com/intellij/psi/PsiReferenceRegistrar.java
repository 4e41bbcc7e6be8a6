// Stand-in for the IDE platform: where contributors register reference providers for the elements a pattern accepts.
package com.intellij.psi;

import com.intellij.openapi.util.Pair;
import com.intellij.patterns.ElementPattern;

import java.util.*;

public class PsiReferenceRegistrar {
  private final List<Pair<ElementPattern, PsiReferenceProvider>> myProviders = new ArrayList<>();

  public void registerReferenceProvider(ElementPattern pattern, PsiReferenceProvider provider) { myProviders.add(Pair.create(pattern, provider)); }

  public List<Pair<ElementPattern, PsiReferenceProvider>> getProviders() { return myProviders; }
}
