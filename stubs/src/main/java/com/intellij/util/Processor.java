// Stand-in for the IDE platform: processes values, false to stop.
package com.intellij.util;

public interface Processor<T> {
  boolean process(T t);
}
