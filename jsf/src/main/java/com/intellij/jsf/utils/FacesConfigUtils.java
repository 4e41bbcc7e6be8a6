/*
 * Collects the faces-config XML files of a web facet from three places. The first is
 * WEB-INF/faces-config.xml under a web root. The second is the paths listed in the
 * javax.faces.CONFIG_FILES context parameter of web.xml. The third is the faces-config entries in
 * META-INF under the module's source roots. Every lookup goes through findXmlFile, which resolves
 * a relative path against a directory and keeps only XML PSI files. getConfigurationFiles merges
 * the three sources in that order.
 */
package com.intellij.jsf.utils;

import com.intellij.javaee.model.xml.ParamValue;
import com.intellij.javaee.model.xml.web.WebApp;
import com.intellij.javaee.web.WebRoot;
import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.xml.XmlFile;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Finds the faces-config files of a web facet.
 */
public class FacesConfigUtils {
  /**
   * Name of the web.xml context parameter whose value is a comma-separated list of config file
   * paths.
   */
  @NonNls public static final String CONFIG_FILES_PARAM = "javax.faces.CONFIG_FILES";

  private FacesConfigUtils() {
  }

  /**
   * WEB-INF/faces-config.xml of the facet's web roots, or null.
   */
  @Nullable
  public static XmlFile getFacesConfigsFromWebInf(@NotNull WebFacet webFacet) {
    // Web roots are tried in order and the first one that has the file wins, so a copy under a
    // later root is never returned.
    for (WebRoot root : webFacet.getWebRoots()) {
      XmlFile file = findXmlFile(webFacet.getModule().getProject(), root.getFile(), "WEB-INF/faces-config.xml");
      if (file != null) {
        return file;
      }
    }
    return null;
  }

  /**
   * The files that web.xml names in javax.faces.CONFIG_FILES, paths from the web root.
   */
  @NotNull
  public static Iterable<XmlFile> getFacesConfigDefinedInWebXml(@NotNull WebFacet webFacet) {
    List<XmlFile> files = new ArrayList<>();
    WebApp webApp = webFacet.getRoot();
    // A facet with no web.xml model yields an empty list rather than null.
    if (webApp == null) {
      return files;
    }
    for (ParamValue param : webApp.getContextParams()) {
      String value = param.getParamValue().getStringValue();
      // The value is read before the name is checked, so an entry with another name or with an
      // empty value adds nothing.
      if (CONFIG_FILES_PARAM.equals(param.getParamName().getStringValue()) && value != null) {
        // For example, "WEB-INF/a.xml, WEB-INF/b.xml" splits into two paths, and trim removes the
        // space before the second one; each path is then looked up under every web root.
        for (String path : value.split(",")) {
          for (WebRoot root : webFacet.getWebRoots()) {
            XmlFile file = findXmlFile(webFacet.getModule().getProject(), root.getFile(), path.trim());
            // The contains check keeps the list in first-seen order while skipping a file that two
            // paths or two roots lead to.
            if (file != null && !files.contains(file)) {
              files.add(file);
            }
          }
        }
      }
    }
    return files;
  }

  /**
   * A new set of the facet's configuration files: WEB-INF/faces-config.xml, those named in web.xml, and
   * META-INF/faces-config.xml and META-INF/*.faces-config.xml under the module's source roots.
   */
  @NotNull
  public static Set<XmlFile> getConfigurationFiles(@NotNull WebFacet webFacet) {
    // The LinkedHashSet keeps the order WEB-INF, then web.xml, then META-INF, and drops a file
    // found twice, such as when web.xml also names WEB-INF/faces-config.xml.
    Set<XmlFile> files = new LinkedHashSet<>();
    XmlFile webInf = getFacesConfigsFromWebInf(webFacet);
    if (webInf != null) {
      files.add(webInf);
    }
    for (XmlFile file : getFacesConfigDefinedInWebXml(webFacet)) {
      files.add(file);
    }
    Project project = webFacet.getModule().getProject();
    for (VirtualFile sourceRoot : webFacet.getModule().getSourceRoots()) {
      VirtualFile metaInf = sourceRoot.findChild("META-INF");
      if (metaInf != null) {
        for (VirtualFile child : metaInf.getChildren()) {
          // The test matches faces-config.xml exactly or any name ending in ".faces-config.xml",
          // such as "x.faces-config.xml". "myfaces-config.xml" does not match, because the dot is
          // required.
          if (child.getName().equals("faces-config.xml") || child.getName().endsWith(".faces-config.xml")) {
            XmlFile file = findXmlFile(project, metaInf, child.getName());
            if (file != null) {
              files.add(file);
            }
          }
        }
      }
    }
    return files;
  }

  @Nullable
  private static XmlFile findXmlFile(@NotNull Project project, @Nullable VirtualFile root, @NotNull String path) {
    // A null root, a path that does not exist, or a file that is not XML all give null, so callers
    // need only one check.
    VirtualFile file = root == null ? null : root.findFileByRelativePath(path);
    PsiFile psiFile = file == null ? null : PsiManager.getInstance(project).findFile(file);
    return psiFile instanceof XmlFile ? (XmlFile)psiFile : null;
  }
}
