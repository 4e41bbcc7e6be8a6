// Stand-in for the IDE platform: finds classes by qualified name in the roots of a scope (Java source layout).
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.search.GlobalSearchScope;

public class JavaPsiFacade {
  private final Project myProject;

  private JavaPsiFacade(Project project) { myProject = project; }

  public static JavaPsiFacade getInstance(Project project) {
    return project.getService(JavaPsiFacade.class, () -> new JavaPsiFacade(project));
  }

  public static PsiElementFactory getElementFactory(Project project) { return new PsiElementFactory(project); }

  public PsiElementFactory getElementFactory() { return new PsiElementFactory(myProject); }

  public PsiClass findClass(String qualifiedName, GlobalSearchScope scope) {
    if (qualifiedName == null || qualifiedName.isEmpty()) return null;
    String[] parts = qualifiedName.split("\\.");
    for (VirtualFile root : scope.getRoots()) {
      for (int i = parts.length - 1; i >= 0; i--) {
        String path = String.join("/", java.util.Arrays.copyOfRange(parts, 0, i + 1)) + ".java";
        VirtualFile file = root.findFileByRelativePath(path);
        PsiFile psiFile = file == null ? null : PsiManager.getInstance(myProject).findFile(file);
        if (!(psiFile instanceof PsiJavaFile)) continue;
        for (PsiClass psiClass : ((PsiJavaFile)psiFile).getClasses()) {
          PsiClass found = find(psiClass, parts, i);
          if (found != null) return found;
        }
      }
    }
    return null;
  }

  private static PsiClass find(PsiClass psiClass, String[] parts, int index) {
    if (!psiClass.getName().equals(parts[index])) return null;
    if (index == parts.length - 1) return psiClass;
    for (PsiClass inner : psiClass.getInnerClasses()) {
      PsiClass found = find(inner, parts, index + 1);
      if (found != null) return found;
    }
    return null;
  }
}
