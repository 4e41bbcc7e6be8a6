// Stand-in for the IDE platform: adds completion variants.
package com.intellij.codeInsight.completion;

import com.intellij.util.ProcessingContext;

public abstract class CompletionProvider<V extends CompletionParameters> {
  protected abstract void addCompletions(V parameters, ProcessingContext context, CompletionResultSet result);

  public void add(V parameters, ProcessingContext context, CompletionResultSet result) { addCompletions(parameters, context, result); }
}
