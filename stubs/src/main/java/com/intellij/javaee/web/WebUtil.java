// Stand-in for the IDE platform: web facets and web roots of files.
package com.intellij.javaee.web;

import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.openapi.module.*;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

import java.util.List;

public class WebUtil {
  public static boolean isInsideWebRoots(VirtualFile file, Project project) {
    Module module = ModuleUtilCore.findModuleForFile(file, project);
    if (module == null) return false;
    for (WebFacet facet : WebFacet.getInstances(module)) if (findParentWebRoot(file, facet.getWebRoots()) != null) return true;
    return false;
  }

  public static WebFacet getWebFacet(PsiFile file) {
    PsiFile original = file.getOriginalFile();
    return original.getVirtualFile() == null ? null : getWebFacet(original.getVirtualFile(), file.getProject());
  }

  /** The facet whose web root holds the file, else the first of the file's module. */
  public static WebFacet getWebFacet(VirtualFile file, Project project) {
    Module module = ModuleUtilCore.findModuleForFile(file, project);
    if (module == null) return null;
    for (WebFacet facet : WebFacet.getInstances(module)) if (findParentWebRoot(file, facet.getWebRoots()) != null) return facet;
    return WebFacet.getInstances(module).stream().findFirst().orElse(null);
  }

  public static WebRoot findParentWebRoot(VirtualFile file, List<WebRoot> roots) {
    for (WebRoot root : roots) {
      if (root.getFile() != null && (file.getPath() + "/").startsWith(root.getFile().getPath() + "/")) return root;
    }
    return null;
  }

  /** The URL without its query and fragment. */
  public static String trimURL(String url) {
    return url.replaceAll("[?#].*$", "");
  }
}
