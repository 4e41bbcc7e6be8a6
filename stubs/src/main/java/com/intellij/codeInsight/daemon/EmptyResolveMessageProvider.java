// Stand-in for the IDE platform: the message of a reference that resolves to nothing.
package com.intellij.codeInsight.daemon;

public interface EmptyResolveMessageProvider {
  String getUnresolvedMessagePattern();
}
