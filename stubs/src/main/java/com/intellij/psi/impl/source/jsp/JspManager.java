// Stand-in for the IDE platform: the tag library files a module's pages may use: .tld and .taglib.xml files under the
// web roots' WEB-INF and the META-INF of its source roots and libraries.
package com.intellij.psi.impl.source.jsp;

import com.intellij.javaee.web.WebRoot;
import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.xml.XmlFile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class JspManager {
  private final Project myProject;

  private JspManager(Project project) { myProject = project; }

  /**
   * A new manager on each call, where the platform's getInstance returns the project's single
   * service.
   */
  public static JspManager getInstance(Project project) { return new JspManager(project); }

  public Collection<XmlFile> getPossibleTldFiles(Module module) {
    List<VirtualFile> dirs = new ArrayList<>();
    for (WebFacet facet : WebFacet.getInstances(module)) for (WebRoot root : facet.getWebRoots()) dirs.add(root.getFile().findChild("WEB-INF"));
    for (VirtualFile root : module.getSourceRoots()) dirs.add(root.findChild("META-INF"));
    for (VirtualFile root : module.getLibraryRoots()) dirs.add(root.findChild("META-INF"));
    List<XmlFile> result = new ArrayList<>();
    for (VirtualFile dir : dirs) if (dir != null) collect(dir, result);
    return result;
  }

  private void collect(VirtualFile file, List<XmlFile> result) {
    for (VirtualFile child : file.getChildren()) collect(child, result);
    PsiFile psiFile = file.getName().endsWith(".tld") || file.getName().endsWith(".taglib.xml") ? PsiManager.getInstance(myProject).findFile(file) : null;
    if (psiFile instanceof XmlFile) result.add((XmlFile)psiFile);
  }
}
