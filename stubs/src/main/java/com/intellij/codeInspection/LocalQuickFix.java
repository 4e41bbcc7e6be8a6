// Stand-in for the IDE platform: a quick fix of a problem.
package com.intellij.codeInspection;

import com.intellij.openapi.project.Project;

public interface LocalQuickFix {
  LocalQuickFix[] EMPTY_ARRAY = new LocalQuickFix[0];

  String getName();

  String getFamilyName();

  void applyFix(Project project, ProblemDescriptor descriptor);
}
