// Stand-in for the IDE platform: makes values that are computed on every request.
package com.intellij.psi.util;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.*;

public class CachedValuesManager {
  private static final CachedValuesManager INSTANCE = new CachedValuesManager();

  public static CachedValuesManager getManager(Project project) { return INSTANCE; }

  public <T> CachedValue<T> createCachedValue(CachedValueProvider<T> provider, boolean trackValue) { return new CachedValue<>(provider); }

  public <T> T getCachedValue(UserDataHolderBase holder, Key<CachedValue<T>> key, CachedValueProvider<T> provider, boolean trackValue) {
    // Ignores holder and key; the platform caches the value on the holder.
    return createCachedValue(provider, trackValue).getValue();
  }
}
