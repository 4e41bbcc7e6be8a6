/*
 * Reports JSF-annotated classes that do not inherit from the type their annotation requires.
 * checkClass tries four annotation/base-type pairs on each class. For each pair,
 * checkAnnotatedComponent looks up the annotation and, when it is present, asks isNonExtends
 * whether the class misses its base. If so, it registers a problem on the annotation itself, and
 * that problem defaults to error severity.
 */
package com.intellij.jsf.highlighting.jam;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.jsf.resources.FacesInspectionsBundle;
import com.intellij.openapi.module.Module;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiClass;
import com.intellij.psi.search.GlobalSearchScope;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class JsfJamExtendsClassInconsistencyInspection extends BaseJsfJamInspection {

  /**
   * The pairs are checked independently, so a class carrying two of these annotations can receive
   * two reports.
   */
  protected void checkClass(final PsiClass aClass, final ProblemsHolder holder, @NotNull Module module) {
    checkAnnotatedComponent(aClass, holder, module, "javax.faces.component.FacesComponent", "javax.faces.component.UIComponent");
    checkAnnotatedComponent(aClass, holder, module, "javax.faces.convert.FacesConverter", "javax.faces.convert.Converter");
    checkAnnotatedComponent(aClass, holder, module, "javax.faces.render.FacesRenderer", "javax.faces.render.Renderer");
    checkAnnotatedComponent(aClass, holder, module, "javax.faces.validator.FacesValidator", "javax.faces.validator.Validator");
  }

  private static void checkAnnotatedComponent(final PsiClass aClass, final ProblemsHolder holder, final Module module,
                                       final String annotation, final String baseClassFQN) {

    final PsiAnnotation psiAnnotation = AnnotationUtil.findAnnotation(aClass, annotation);
    if (psiAnnotation != null) {
      if (isNonExtends(aClass, baseClassFQN, module)) {
        holder.registerProblem(psiAnnotation, FacesInspectionsBundle.message("JsfJamExtendsClassInconsistencyInspection.interface.must.be.implemented", baseClassFQN));
      }
    }
  }

  /**
   * The base type is resolved in the module together with its dependencies and libraries; if it
   * cannot be found there, the method answers false and nothing is reported. Otherwise isInheritor
   * with deep set to true also accepts indirect subclasses and implementations. A FacesConverter
   * class that gets Converter through a superclass passes, while one implementing no Converter is
   * flagged with a message naming javax.faces.convert.Converter.
   */
  private static boolean isNonExtends(final PsiClass psiClass, final String baseClass, final Module module) {
    final PsiClass basePsiClass =
      JavaPsiFacade.getInstance(psiClass.getProject()).findClass(baseClass, GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(module));
    return basePsiClass != null && !psiClass.isInheritor(basePsiClass, true);
  }

  @Nls
   @NotNull
   public String getDisplayName() {
     return FacesInspectionsBundle.message("inspection.name.extends.inconsistency.errors");
   }

   @NonNls
   @NotNull
   public String getShortName() {
     return "JsfJamExtendsClassInconsistencyInspection";
   }

   @NotNull
   public HighlightDisplayLevel getDefaultLevel() {
     return HighlightDisplayLevel.ERROR;
   }
}
