// Stand-in for the IDE platform: a kind of completion.
package com.intellij.codeInsight.completion;

public enum CompletionType {
  BASIC
}
