// Stand-in for the IDE platform: collects completion variants.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;

import java.util.function.Consumer;

public class CompletionResultSet {
  private final Consumer<LookupElement> mySink;

  public CompletionResultSet(Consumer<LookupElement> sink) { mySink = sink; }

  public void addElement(LookupElement element) { mySink.accept(element); }
}
