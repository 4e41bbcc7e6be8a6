// Stand-in for the IDE platform: the counters of PSI changes that values depend on.
package com.intellij.psi.util;

import com.intellij.openapi.util.ModificationTracker;

public interface PsiModificationTracker extends ModificationTracker {
  Object MODIFICATION_COUNT = "MODIFICATION_COUNT";
  Object OUT_OF_CODE_BLOCK_MODIFICATION_COUNT = "OUT_OF_CODE_BLOCK_MODIFICATION_COUNT";
}
