// Stand-in for the IDE platform: array helpers.
package com.intellij.util;

import java.util.Collection;

public class ArrayUtil {
  public static Object[] toObjectArray(Collection<?> collection) { return collection.toArray(); }

  public static String[] toStringArray(Collection<String> collection) { return collection.toArray(new String[0]); }
}
