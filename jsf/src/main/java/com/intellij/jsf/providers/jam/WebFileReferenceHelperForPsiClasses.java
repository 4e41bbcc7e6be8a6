/*
 * Lets Java source files in JSF modules take part in web-file reference resolution. isMine claims
 * a Java file when one of its top-level classes carries a resource-dependency annotation, or, when
 * the module supports flows, has a method marked as a flow definition. getContexts then offers the
 * directories of every web root of the file's module's web facets as the base for resolving paths.
 */
package com.intellij.jsf.providers.jam;

import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.javaee.web.WebRoot;
import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.jsf.utils.JsfCommonUtils;
import com.intellij.openapi.fileTypes.StdFileTypes;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiJavaFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.WebFileReferenceHelper;
import com.intellij.util.containers.HashSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class WebFileReferenceHelperForPsiClasses extends WebFileReferenceHelper {
  /**
   * Fully qualified names checked at class level. Either the single annotation or its plural
   * container is enough to claim the file.
   */
  private static final Set<String> resourceAnnotations = new HashSet<String>();
  static {
    resourceAnnotations.add("javax.faces.application.ResourceDependency");
    resourceAnnotations.add("javax.faces.application.ResourceDependencies");
  }

  public boolean isMine(final Project project, @NotNull final VirtualFile file) {
    final Module module = ModuleUtilCore.findModuleForFile(file, project);
    // Files outside any module are never claimed.
    if (module == null) {
      return false;
    }
    if (file.getFileType() == StdFileTypes.JAVA && JsfCommonUtils.isJsfSupported(module)) {
      final PsiFile psiFile = PsiManager.getInstance(project).findFile(file);
      final boolean flowSupported = JsfCommonUtils.isFlowSupported(module);
      // The flow annotation is looked for only on methods, and only when the module supports
      // flows.
      final Set<String> flowAnnotation = Collections.singleton("javax.faces.flow.builder.FlowDefinition");
      // findFile can yield other PSI kinds, so only Java PSI files are scanned. Anything else
      // falls through to false.
      if (psiFile instanceof PsiJavaFile) {
        for (PsiClass psiClass : ((PsiJavaFile)psiFile).getClasses()) {
          if (AnnotationUtil.isAnnotated(psiClass, resourceAnnotations)) {
            // The first matching class or method ends the scan. Later classes are not inspected.
            return true;
          }
          if (flowSupported) {
            for (PsiMethod method : psiClass.getMethods()) {
              if (AnnotationUtil.isAnnotated(method, flowAnnotation)) {
                return true;
              }
            }
          }
        }
      }
    }
    return false;
  }

  private static Collection<WebFacet> getWebFacets(final Project project, final VirtualFile file) {
    final Module module = ModuleUtil.findModuleForFile(file, project);
    // Without a module there are no facets, so getContexts returns an empty collection.
    return module != null ? WebFacet.getInstances(module) : Collections.<WebFacet>emptyList();
  }

  @NotNull
  public Collection<PsiFileSystemItem> getContexts(final Project project, @NotNull final VirtualFile file) {
    final Collection<PsiFileSystemItem> items = new ArrayList<PsiFileSystemItem>();
    for (WebFacet webFacet : getWebFacets(project, file)) {
      for (WebRoot webRoot : webFacet.getWebRoots(true)) {
        final VirtualFile webFile = webRoot.getFile();
        // Web roots whose file is null are skipped. Each remaining root across all facets adds one
        // directory entry, in facet order.
        if (webFile != null) {
          items.add(PsiManager.getInstance(project).findDirectory(webFile));
        }
      }
    }
    return items;
  }
}
