// Stand-in for the IDE platform: a set of source and library roots to search.
package com.intellij.psi.search;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.*;

public class GlobalSearchScope {
  private final List<VirtualFile> myRoots;
  private final boolean myLibraries;

  private GlobalSearchScope(List<VirtualFile> roots, boolean libraries) {
    myRoots = roots;
    myLibraries = libraries;
  }

  private static GlobalSearchScope of(Module module, boolean sources, boolean libraries) {
    List<VirtualFile> roots = new ArrayList<>();
    if (sources) roots.addAll(List.of(module.getSourceRoots()));
    if (libraries) roots.addAll(List.of(module.getLibraryRoots()));
    return new GlobalSearchScope(roots, libraries);
  }

  public static GlobalSearchScope allScope(Project project) {
    List<VirtualFile> roots = new ArrayList<>();
    for (Module module : project.getModules()) roots.addAll(of(module, true, true).myRoots);
    return new GlobalSearchScope(roots, true);
  }

  /**
   * Only the module's own source and library roots are taken in this stub; the platform's scope
   * also includes the modules it depends on.
   */
  public static GlobalSearchScope moduleWithDependenciesAndLibrariesScope(Module module) { return of(module, true, true); }

  public static GlobalSearchScope moduleWithLibrariesScope(Module module) { return of(module, true, true); }

  /**
   * Dependencies are not followed here either, unlike the platform, which adds the roots of
   * modules this one depends on.
   */
  public static GlobalSearchScope moduleWithDependenciesScope(Module module) { return of(module, true, false); }

  public List<VirtualFile> getRoots() { return myRoots; }

  /** Whether the scope holds libraries, the JDK's classes among them. */
  public boolean isSearchInLibraries() { return myLibraries; }

  public boolean contains(VirtualFile file) {
    for (VirtualFile root : myRoots) {
      if ((file.getPath() + "/").startsWith(root.getPath() + "/")) return true;
    }
    return false;
  }
}
