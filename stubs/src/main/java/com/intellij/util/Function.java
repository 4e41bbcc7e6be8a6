// Stand-in for the IDE platform: a function.
package com.intellij.util;

public interface Function<A, B> {
  B fun(A a);
}
