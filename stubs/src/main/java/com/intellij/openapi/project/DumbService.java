// Stand-in for the IDE platform: runs code once indexes are ready (here: at once).
package com.intellij.openapi.project;

import com.intellij.openapi.util.Computable;

public class DumbService {
  private static final DumbService INSTANCE = new DumbService();

  public static DumbService getInstance(Project project) { return INSTANCE; }

  public <T> T runReadActionInSmartMode(Computable<T> computable) { return computable.compute(); }
}
