// Stand-in for the IDE platform: a reference that offers quick fixes when it resolves to nothing.
package com.intellij.codeInspection;

public interface LocalQuickFixProvider {
  LocalQuickFix[] getQuickFixes();
}
