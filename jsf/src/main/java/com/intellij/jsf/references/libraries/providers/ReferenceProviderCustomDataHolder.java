package com.intellij.jsf.references.libraries.providers;

import org.jetbrains.annotations.Nullable;

/**
 * A reference provider that a component-library descriptor configures with a string.
 */
public interface ReferenceProviderCustomDataHolder {
  @Nullable
  String getUserData();

  void putUserData(@Nullable String data);
}
