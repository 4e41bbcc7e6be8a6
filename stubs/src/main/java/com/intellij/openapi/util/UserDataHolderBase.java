// Stand-in for the IDE platform: an object that holds user data by key.
package com.intellij.openapi.util;

import java.util.*;

public class UserDataHolderBase {
  private final Map<Key<?>, Object> myUserData = new HashMap<>();

  @SuppressWarnings("unchecked")
  public <T> T getUserData(Key<T> key) { return (T)myUserData.get(key); }

  public <T> void putUserData(Key<T> key, T value) { myUserData.put(key, value); }
}
