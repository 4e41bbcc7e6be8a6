// Stand-in for the IDE platform: a message bus topic.
package com.intellij.util.messages;

public class Topic<L> {
  private final String myName;

  public Topic(String name) { myName = name; }

  public String toString() { return myName; }
}
