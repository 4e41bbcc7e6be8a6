// Stand-in for the IDE platform: performs a refactoring.
package com.intellij.refactoring;

public interface RefactoringActionHandler {
}
