// Stand-in for the IDE platform: a language.
package com.intellij.lang;

public class Language {
  private final String myId;

  public Language(String id) { myId = id; }

  public String toString() { return myId; }
}
