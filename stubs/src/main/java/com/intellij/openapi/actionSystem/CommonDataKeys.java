// Stand-in for the IDE platform: common data keys.
package com.intellij.openapi.actionSystem;

import com.intellij.pom.Navigatable;

public class CommonDataKeys {
  public static final DataKey<Navigatable[]> NAVIGATABLE_ARRAY = DataKey.create("navigatable.array");
}
