// Stand-in for the IDE platform: the CDI model of a module: its methods annotated @javax.enterprise.inject.Produces.
package com.intellij.cdi.jam;

import com.intellij.cdi.jam.producers.CdiProduces;
import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.*;

import java.util.ArrayList;
import java.util.List;

public class CdiJamModel {
  private final Module myModule;

  private CdiJamModel(Module module) { myModule = module; }

  public static CdiJamModel getModel(Module module) { return new CdiJamModel(module); }

  public Iterable<CdiProduces> getProduces(boolean fields, boolean libraries) {
    List<CdiProduces> result = new ArrayList<>();
    for (VirtualFile root : myModule.getSourceRoots()) collect(root, result);
    return result;
  }

  private void collect(VirtualFile file, List<CdiProduces> result) {
    for (VirtualFile child : file.getChildren()) collect(child, result);
    PsiFile psiFile = file.getName().endsWith(".java") ? PsiManager.getInstance(myModule.getProject()).findFile(file) : null;
    if (psiFile instanceof PsiJavaFile) {
      for (PsiClass psiClass : ((PsiJavaFile)psiFile).getClasses()) {
        for (PsiMethod method : psiClass.getMethods()) {
          if (AnnotationUtil.findAnnotation(method, "javax.enterprise.inject.Produces") != null) result.add(new CdiProduces.Method(method));
        }
      }
    }
  }
}
