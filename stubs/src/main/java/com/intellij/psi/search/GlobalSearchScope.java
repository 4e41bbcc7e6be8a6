// Stand-in for the IDE platform: a set of source and library roots to search.
package com.intellij.psi.search;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.*;

public class GlobalSearchScope {
  private final List<VirtualFile> myRoots;

  private GlobalSearchScope(List<VirtualFile> roots) { myRoots = roots; }

  private static GlobalSearchScope of(Module module, boolean sources, boolean libraries) {
    List<VirtualFile> roots = new ArrayList<>();
    if (sources) roots.addAll(List.of(module.getSourceRoots()));
    if (libraries) roots.addAll(List.of(module.getLibraryRoots()));
    return new GlobalSearchScope(roots);
  }

  public static GlobalSearchScope allScope(Project project) {
    List<VirtualFile> roots = new ArrayList<>();
    for (Module module : project.getModules()) roots.addAll(of(module, true, true).myRoots);
    return new GlobalSearchScope(roots);
  }

  public static GlobalSearchScope moduleWithDependenciesAndLibrariesScope(Module module) { return of(module, true, true); }

  public static GlobalSearchScope moduleWithLibrariesScope(Module module) { return of(module, true, true); }

  public static GlobalSearchScope moduleWithDependenciesScope(Module module) { return of(module, true, false); }

  public List<VirtualFile> getRoots() { return myRoots; }

  public boolean contains(VirtualFile file) {
    for (VirtualFile root : myRoots) {
      if ((file.getPath() + "/").startsWith(root.getPath() + "/")) return true;
    }
    return false;
  }
}
