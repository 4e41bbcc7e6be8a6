// Stand-in for the IDE platform: finds the classes of a scope that carry an annotation, as JAM elements.
package com.intellij.jam;

import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.jam.reflect.JamClassMeta;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.*;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.*;

public class JamService {
  private final Project myProject;

  private JamService(Project project) { myProject = project; }

  public static JamService getJamService(Project project) { return new JamService(project); }

  /**
   * Unlike the platform, which finds annotated classes through an index, this walks every .java
   * file under the scope's roots. It checks each class and inner class for the annotation by name.
   */
  public <T extends JamElement> List<T> getJamClassElements(JamClassMeta<T> meta, String annotation, GlobalSearchScope scope) {
    List<T> result = new ArrayList<>();
    for (VirtualFile root : scope.getRoots()) collect(root, meta, annotation, result);
    return result;
  }

  private <T extends JamElement> void collect(VirtualFile file, JamClassMeta<T> meta, String annotation, List<T> result) {
    if (file.isDirectory()) {
      for (VirtualFile child : file.getChildren()) collect(child, meta, annotation, result);
      return;
    }
    PsiFile psiFile = file.getName().endsWith(".java") ? PsiManager.getInstance(myProject).findFile(file) : null;
    if (psiFile instanceof PsiJavaFile) {
      for (PsiClass psiClass : ((PsiJavaFile)psiFile).getClasses()) collect(psiClass, meta, annotation, result);
    }
  }

  private static <T extends JamElement> void collect(PsiClass psiClass, JamClassMeta<T> meta, String annotation, List<T> result) {
    if (AnnotationUtil.findAnnotation(psiClass, annotation) != null) result.add(meta.createElement(psiClass));
    for (PsiClass inner : psiClass.getInnerClasses()) collect(inner, meta, annotation, result);
  }
}
