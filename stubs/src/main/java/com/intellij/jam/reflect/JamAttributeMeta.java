// Stand-in for the IDE platform: makes JAM attribute descriptions.
package com.intellij.jam.reflect;

public class JamAttributeMeta {
  public static JamStringAttributeMeta.Single<String> singleString(String name) {
    return new JamStringAttributeMeta.Single<>(name);
  }
}
