// Stand-in for the IDE platform: computes a value and names what it depends on.
package com.intellij.psi.util;

public interface CachedValueProvider<T> {
  Result<T> compute();

  class Result<T> {
    private final T myValue;

    public Result(T value) { myValue = value; }

    public static <T> Result<T> create(T value, Object... dependencies) { return new Result<>(value); }

    public T getValue() { return myValue; }
  }
}
