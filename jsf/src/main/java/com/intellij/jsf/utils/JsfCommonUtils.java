/*
 * Answers JSF questions about a module. The support and version checks all reduce to hasClass,
 * which asks whether a marker class can be found in the module together with its dependencies and
 * libraries, so each answer follows the classpath. The choice of template builds on the 2.2 check.
 * The model, converter and resource-directory lookups walk the module's web facets, registered
 * discoverers and source roots. For a null module, the checks return false and the lookups return
 * an empty collection.
 */
package com.intellij.jsf.utils;

import com.intellij.ide.fileTemplates.FileTemplateManager;
import com.intellij.javaee.web.WebRoot;
import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.jsf.model.common.JsfCommonConverter;
import com.intellij.jsf.model.common.JsfConvertersDiscoverer;
import com.intellij.jsf.model.xml.FacesDomModel;
import com.intellij.jsf.model.xml.FacesDomModelManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiManager;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A module's JSF version and support, templates, converters and resource libraries. A null module
 * has no JSF support and nothing to find.
 */
public class JsfCommonUtils {
  /**
   * Marker classes: finding one of these in the module's scope is taken as support for JSF or for
   * the matching version.
   */
  @NonNls private static final String FACES_SERVLET = "javax.faces.webapp.FacesServlet";
  @NonNls private static final String JSF_2_0_CLASS = "javax.faces.bean.ManagedBean";
  @NonNls private static final String JSF_2_2_CLASS = "javax.faces.flow.Flow";

  private JsfCommonUtils() {
  }

  public static boolean isJsfSupported(@Nullable Module module) {
    return hasClass(module, FACES_SERVLET);
  }

  /**
   * JSF 2.0 or later.
   */
  public static boolean isJsf_2_0(@Nullable Module module) {
    return hasClass(module, JSF_2_0_CLASS);
  }

  /**
   * JSF 2.2 or later.
   */
  public static boolean isJsf_2_2(@Nullable Module module) {
    return hasClass(module, JSF_2_2_CLASS);
  }

  public static boolean isFlowSupported(@Nullable Module module) {
    // Flows arrived with JSF 2.2, so flow support is the same class check as the 2.2 test.
    return isJsf_2_2(module);
  }

  private static boolean hasClass(@Nullable Module module, @NotNull String className) {
    // The short-circuit keeps a null module from reaching getProject. The scope includes
    // libraries, so a JSF jar on the classpath is enough.
    return module != null &&
           JavaPsiFacade.getInstance(module.getProject()).findClass(className, GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(module)) != null;
  }

  /**
   * The faces-config template of the JSF version: faces-config.2_2.xml for "2.2", faces-config.2_0.xml
   * for any other.
   */
  @NotNull
  public static String getFacesConfigTemplateText(@Nullable String facesVersion) {
    // This is an exact string match, so "2.3" or null also gets the 2.0 template.
    String name = "2.2".equals(facesVersion) ? "faces-config.2_2.xml" : "faces-config.2_0.xml";
    return FileTemplateManager.getInstance().getJ2eeTemplate(name).getText();
  }

  @NotNull
  public static String getFacesConfigTemplateTextForModule(@Nullable Module module) {
    // A module that has the 2.2 marker gets faces-config.2_2.xml. Any other module, including a
    // null module or a JSF 1.x module, gets the 2.0 template.
    return getFacesConfigTemplateText(isJsf_2_2(module) ? "2.2" : "2.0");
  }

  @NotNull
  public static Iterable<FacesDomModel> getAllFacesModels(@Nullable Module module) {
    List<FacesDomModel> models = new ArrayList<>();
    if (module != null) {
      for (WebFacet facet : WebFacet.getInstances(module)) {
        // The models of all facets are appended in facet order, with nothing removed as a
        // duplicate.
        models.addAll(FacesDomModelManager.getInstance(module.getProject()).getAllModels(facet));
      }
    }
    return models;
  }

  /**
   * What every registered converters discoverer finds in the module.
   */
  @NotNull
  public static Collection<JsfCommonConverter> getJsfConverters(@Nullable Module module) {
    // A set keeps once a converter that two discoverers both report, as judged by
    // JsfCommonConverter's equality, and it keeps no particular order.
    Set<JsfCommonConverter> converters = new HashSet<>();
    if (module != null) {
      for (JsfConvertersDiscoverer discoverer : JsfConvertersDiscoverer.EP_NAME.getExtensionList()) {
        // Each discoverer adds its results into the shared set instead of returning its own
        // collection.
        discoverer.addJsfConverters(module, converters);
      }
    }
    return converters;
  }

  /**
   * Each web root's resources directory and each source root's META-INF/resources.
   */
  @NotNull
  public static Iterable<PsiDirectory> getTopLevelLibraryDirectories(@Nullable Module module) {
    List<PsiDirectory> directories = new ArrayList<>();
    if (module == null) {
      return directories;
    }
    List<VirtualFile> candidates = new ArrayList<>();
    for (WebFacet facet : WebFacet.getInstances(module)) {
      for (WebRoot root : facet.getWebRoots()) {
        candidates.add(root.getFile() == null ? null : root.getFile().findChild("resources"));
      }
    }
    for (VirtualFile sourceRoot : module.getSourceRoots()) {
      // A source root without META-INF/resources gives a null candidate here.
      candidates.add(sourceRoot.findFileByRelativePath("META-INF/resources"));
    }
    for (VirtualFile candidate : candidates) {
      // Only candidates that resolve to a PSI directory reach the result, with web-root
      // directories first and then source-root directories.
      PsiDirectory directory = PsiManager.getInstance(module.getProject()).findDirectory(candidate);
      if (directory != null) {
        directories.add(directory);
      }
    }
    return directories;
  }

  /**
   * The resource library directories of that name.
   */
  @NotNull
  public static Iterable<PsiDirectory> getResourceLibraryDirectories(@Nullable Module module, @Nullable String name) {
    List<PsiDirectory> directories = new ArrayList<>();
    // A null name selects no library, so nothing is searched.
    if (name == null) {
      return directories;
    }
    for (PsiDirectory directory : getTopLevelLibraryDirectories(module)) {
      // For example, the name "css" yields resources/css under a web root and
      // META-INF/resources/css under a source root, wherever each one exists.
      PsiDirectory library = directory.findSubdirectory(name);
      if (library != null) {
        directories.add(library);
      }
    }
    return directories;
  }
}
