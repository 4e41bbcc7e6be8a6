package com.intellij.jsf.highlighting.jam;

import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.psi.JavaElementVisitor;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

/**
 * An inspection of the JSF annotated classes of Java files: checkClass is called for each class that
 * lies in a module.
 */
public abstract class BaseJsfJamInspection extends LocalInspectionTool {

  @NotNull
  @Override
  public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, boolean isOnTheFly) {
    return new JavaElementVisitor() {
      @Override
      public void visitClass(PsiClass aClass) {
        Module module = ModuleUtilCore.findModuleForPsiElement(aClass);
        if (module != null) {
          checkClass(aClass, holder, module);
        }
      }
    };
  }

  protected abstract void checkClass(PsiClass aClass, ProblemsHolder holder, @NotNull Module module);
}
