// Stand-in for the IDE platform: adds completion variants where its patterns accept the position.
package com.intellij.codeInsight.completion;

import com.intellij.openapi.util.Pair;
import com.intellij.patterns.ElementPattern;

import java.util.ArrayList;
import java.util.List;

public abstract class CompletionContributor {
  private final List<Pair<ElementPattern, CompletionProvider<CompletionParameters>>> myProviders = new ArrayList<>();

  public void extend(CompletionType type, ElementPattern place, CompletionProvider<CompletionParameters> provider) { myProviders.add(Pair.create(place, provider)); }

  public List<Pair<ElementPattern, CompletionProvider<CompletionParameters>>> getProviders() { return myProviders; }
}
