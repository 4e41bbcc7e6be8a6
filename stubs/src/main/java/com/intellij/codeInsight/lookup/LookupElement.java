// Stand-in for the IDE platform: one completion variant.
package com.intellij.codeInsight.lookup;

public abstract class LookupElement {
  public abstract String getLookupString();

  public Object getObject() { return this; }

  public String getTypeText() { return null; }
}
