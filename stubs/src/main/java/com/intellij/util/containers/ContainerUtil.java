// Stand-in for the IDE platform: collection helpers.
package com.intellij.util.containers;

import com.intellij.util.Function;

import java.util.*;

public class ContainerUtil {
  public static <T> void addAll(Collection<T> collection, T[] elements) { Collections.addAll(collection, elements); }

  public static <T> void addIfNotNull(T element, Collection<T> collection) {
    if (element != null) collection.add(element);
  }

  public static <T, V> List<V> mapNotNull(Collection<T> collection, Function<T, V> mapping) {
    List<V> result = new ArrayList<>();
    for (T t : collection) addIfNotNull(mapping.fun(t), result);
    return result;
  }
}
