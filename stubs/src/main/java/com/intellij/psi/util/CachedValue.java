// Stand-in for the IDE platform: a value that is computed again on every request (the stand-in keeps no caches).
package com.intellij.psi.util;

public class CachedValue<T> {
  private final CachedValueProvider<T> myProvider;

  CachedValue(CachedValueProvider<T> provider) { myProvider = provider; }

  public T getValue() {
    CachedValueProvider.Result<T> result = myProvider.compute();
    return result == null ? null : result.getValue();
  }
}
