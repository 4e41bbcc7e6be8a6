// Stand-in for the IDE platform: runs a computation unless one for the same key is already running (then null).
package com.intellij.openapi.util;

import java.util.HashSet;
import java.util.Set;

public class RecursionManager {
  private static final Set<Object> ourRunning = new HashSet<>();

  public static <T> T doPreventingRecursion(Object key, boolean memoize, Computable<T> computation) {
    if (!ourRunning.add(key)) return null;
    try {
      return computation.compute();
    }
    finally {
      ourRunning.remove(key);
    }
  }
}
