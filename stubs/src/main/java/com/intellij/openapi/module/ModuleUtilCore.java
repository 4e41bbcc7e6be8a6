// Stand-in for the IDE platform: finds the module that holds a file.
package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.*;

/**
 * Scans the project's modules for the first that contains the file; null input gives null.
 */
public class ModuleUtilCore {
  public static Module findModuleForFile(VirtualFile file, Project project) {
    if (file == null || project == null) return null;
    for (Module module : project.getModules()) {
      if (module.contains(file)) return module;
    }
    return null;
  }

  public static Module findModuleForPsiElement(PsiElement element) {
    if (element == null) return null;
    PsiFileSystemItem item = element instanceof PsiFileSystemItem ? (PsiFileSystemItem)element : element.getContainingFile();
    if (item instanceof PsiFile) item = ((PsiFile)item).getOriginalFile();
    return item == null ? null : findModuleForFile(item.getVirtualFile(), item.getProject());
  }
}
