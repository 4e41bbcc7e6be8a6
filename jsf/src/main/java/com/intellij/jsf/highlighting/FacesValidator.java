/*
 * Runs JSF inspections as a compile-time validation step over faces configuration files. The
 * compiler asks isAvailableOnScope whether any module affected by the build has a web facet.
 * getFilesToProcess then collects the configuration files of every web facet in the project, and
 * the three inspection classes listed in getInspectionToolClasses are applied to them.
 * getDependencies links each configuration file to the other configuration files of the same web
 * facet.
 */
package com.intellij.jsf.highlighting;

import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.javaee.facet.JavaeeFacetUtil;
import com.intellij.javaee.web.WebUtil;
import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.jsf.highlighting.jam.JsfJamExtendsClassInconsistencyInspection;
import com.intellij.jsf.highlighting.xml.JsfDomModelInspection;
import com.intellij.jsf.highlighting.xml.JsfManagedBeansInconsistencyInspection;
import com.intellij.jsf.resources.FacesBundle;
import com.intellij.jsf.utils.FacesConfigUtils;
import com.intellij.openapi.compiler.CompileContext;
import com.intellij.openapi.compiler.CompileScope;
import com.intellij.openapi.compiler.util.InspectionValidator;
import com.intellij.openapi.compiler.util.InspectionValidatorUtil;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.xml.XmlFile;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class FacesValidator extends InspectionValidator {

  /**
   * Passes a fixed validator name and a progress text taken from the resource bundle.
   */
  public FacesValidator() {
    super("Faces Validator", FacesBundle.message("model.inspection.validator.progress.text"));
  }

  @NotNull
  public Class<? extends LocalInspectionTool>[] getInspectionToolClasses(CompileContext context) {
    return new Class[]{
      JsfManagedBeansInconsistencyInspection.class,
      JsfDomModelInspection.class,
      JsfJamExtendsClassInconsistencyInspection.class,
    };
  }

  /**
   * True when at least one affected module carries a web facet, so a scope with no web modules
   * never runs this validator.
   */
  public boolean isAvailableOnScope(@NotNull CompileScope scope) {
    return getWebFacets(scope).size() > 0;
  }

  /**
   * Walks all modules of the project, not only those in the compile scope. Configuration files
   * with no backing virtual file are dropped by addIfNotNull rather than added as nulls.
   */
  public Collection<VirtualFile> getFilesToProcess(final Project project, final CompileContext context) {
    final List<VirtualFile> files = new ArrayList<VirtualFile>();
    for (Module module : ModuleManager.getInstance(project).getModules()) {
      for (WebFacet webFacet : WebFacet.getInstances(module)) {
        for (XmlFile configurationFile : FacesConfigUtils.getConfigurationFiles(webFacet)) {
          ContainerUtil.addIfNotNull(configurationFile.getVirtualFile(), files);
        }
      }
    }
    // The collected list and the compile context go to the platform helper before returning, which
    // adjusts the compile scope for these files where it needs to.
    InspectionValidatorUtil.expandCompileScopeIfNeeded(files, context);
    return files;
  }

  @NotNull
  public Collection<XmlFile> getDependencies(final PsiFile configFile) {
    final VirtualFile virtualFile = configFile.getVirtualFile();
    final WebFacet webFacet = WebUtil.getWebFacet(virtualFile, configFile.getProject());

    if (webFacet == null) {
      return Collections.emptyList();
    }

    final Set<XmlFile> configXmls = FacesConfigUtils.getConfigurationFiles(webFacet);
    configXmls.remove(configFile);
    return configXmls;
  }

  private static Collection<WebFacet> getWebFacets(CompileScope compileScope) {
    final Module[] modules = compileScope.getAffectedModules();
    return JavaeeFacetUtil.getInstance().getJavaeeFacets(WebFacet.ID, modules);
  }
}
