// Stand-in for the IDE platform: the JAM description of a string attribute.
package com.intellij.jam.reflect;

public class JamStringAttributeMeta {
  public static class Single<T> {
    private final String myName;

    public Single(String name) { myName = name; }

    public String getName() { return myName; }
  }
}
