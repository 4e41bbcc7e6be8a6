/*
 * Creates a faces-config.xml from a version-specific template when it does not exist yet, then
 * registers it in the facet's web.xml. The web.xml patch runs in a write command and does three
 * things: it lists the config path in the javax.faces.CONFIG_FILES context param unless the path
 * is the default location, it adds the Faces Servlet, and it maps that servlet to *.xhtml, each
 * only when not already there. createFacesConfigInWriteCommandAction wraps the whole job in a
 * write command and turns an IOException into an error dialog. getDefaultDirectoryForFacesConfig
 * suggests where such a config should go.
 */
package com.intellij.jsf.facet;

import com.intellij.javaee.model.xml.ParamValue;
import com.intellij.javaee.model.xml.web.Servlet;
import com.intellij.javaee.model.xml.web.ServletMapping;
import com.intellij.javaee.model.xml.web.WebApp;
import com.intellij.javaee.web.WebRoot;
import com.intellij.javaee.web.WebUtil;
import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.jsf.resources.FacesBundle;
import com.intellij.jsf.utils.JsfCommonUtils;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.deployment.DeploymentUtil;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.util.descriptors.ConfigFile;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.StringTokenizer;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AddFacesSupportUtil {

  /**
   * A config at exactly this deployment path gets no context param entry.
   */
  @NonNls private static final String FACES_CONFIG_DEFAULT_RELATIVE_PATH = "/WEB-INF/faces-config.xml";
  @NonNls private static final String FACES_SERVLET = "Faces Servlet";
  @NonNls private static final String JAVAX_FACES_WEBAPP_FACES_SERVLET = "javax.faces.webapp.FacesServlet";
  /**
   * One servlet mapping is added per pattern here.
   */
  @NonNls private static final String[] FACES_URL_PATTERNS = new String[]{"*.xhtml"};

  private AddFacesSupportUtil() {

  }

  /**
   * An existing file keeps its content and only a new file receives template text, but web.xml is
   * patched in both cases.
   */
  @Nullable
  public static VirtualFile createFacesConfig(WebFacet webFacet,
                                              @Nullable String facesVersion,
                                              @NotNull @NonNls final String configFilePath) throws IOException {
    File configFile = new File(FileUtil.toSystemDependentName(configFilePath));
    VirtualFile outFile;
    if (!configFile.exists()) {
      String text = JsfCommonUtils.getFacesConfigTemplateText(facesVersion);
      // The empty file is created on disk first, so that the VFS refresh below can find it and the
      // template can be written through the VFS.
      FileUtil.createIfDoesntExist(configFile);
      outFile = LocalFileSystem.getInstance().refreshAndFindFileByIoFile(configFile);
      if (outFile == null) {
        throw new IOException(FacesBundle.message("cannot.create.faces.congig.xml"));
      }
      VfsUtil.saveText(outFile, text);
    }
    else {
      outFile = LocalFileSystem.getInstance().refreshAndFindFileByIoFile(configFile);
    }
    AddFacesSupportUtil.write2WebXml(webFacet, outFile);
    return outFile;
  }

  public static void write2WebXml(@NotNull WebFacet webFacet, @NotNull VirtualFile facesConfigFile) {
    // If the config lies under none of the facet's web roots, or there is no relative path or
    // web.xml model, web.xml is left untouched.
    WebRoot parentWebRoot = WebUtil.findParentWebRoot(facesConfigFile, webFacet.getWebRoots());
    if (parentWebRoot != null) {
      String path = VfsUtilCore.getRelativePath(facesConfigFile, parentWebRoot.getFile(), '/');
      WebApp webApp = webFacet.getRoot();
      if (path != null && webApp != null) {
        patchWebXml(webFacet.getModule().getProject(), parentWebRoot, path, webApp);
      }
    }
  }

  private static void patchWebXml(final Project project, final WebRoot parentWebRoot, final String path, final WebApp webApp) {
    WriteCommandAction.runWriteCommandAction(project, new Runnable() {
      public void run() {
        final String uri = parentWebRoot.getURI();

        final String fullPath = DeploymentUtil.appendToPath(uri, path);
        // The default location needs no entry. Any other path is stored in the context param,
        // either as its whole value or added to the list already there.
        if (!FACES_CONFIG_DEFAULT_RELATIVE_PATH.equals(fullPath)) {
          final ParamValue facesConfigParam = findOrCreateContextParam(webApp);
          final String attr = facesConfigParam.getParamValue().getValue();
          // For example, "/WEB-INF/a.xml" with new path "/conf/f.xml" becomes
          // "/WEB-INF/a.xml,/conf/f.xml". If the path is already listed, nothing is written, so
          // repeated runs add no duplicates.
          if (StringUtil.isEmpty(attr)) {
            facesConfigParam.getParamValue().setValue(fullPath);
          }
          else if (!containsPath(attr, fullPath)) {
            facesConfigParam.getParamValue().setValue(attr + "," + fullPath);
          }
        }

        // The servlet and its mapping are ensured even for the default path, and they are written
        // within the same write command.
        addFacesServlet(webApp);
        addFacesMapping(webApp);
      }
    });
  }

  /**
   * Any existing mapping that names the Faces Servlet stops this method, so patterns the user
   * already set up are kept and no *.xhtml mapping is added.
   */
  private static void addFacesMapping(WebApp webApp) {
    final List<ServletMapping> servletMappings = webApp.getServletMappings();

    for (ServletMapping mapping : servletMappings) {
      if (FACES_SERVLET.equals(mapping.getServletName().getStringValue())) {
        return;
      }
    }

    for (String urlPattern : FACES_URL_PATTERNS) {
      final ServletMapping mapping = webApp.addServletMapping();
      mapping.getServletName().setStringValue(FACES_SERVLET);
      mapping.addUrlPattern().setValue(urlPattern);
    }
  }

  /**
   * The servlet is matched by name. Only when none exists is a new one added, with the standard
   * class and load-on-startup set to 1.
   */
  private static Servlet addFacesServlet(WebApp webApp) {
    final List<Servlet> servlets = webApp.getServlets();

    for (Servlet servlet : servlets) {
      if (FACES_SERVLET.equals(servlet.getServletName().getValue())) {
        return servlet;
      }
    }
    final Servlet servlet = webApp.addServlet();

    servlet.getServletName().setValue(FACES_SERVLET);
    servlet.getServletClass().setStringValue(JAVAX_FACES_WEBAPP_FACES_SERVLET);
    servlet.getLoadOnStartup().setValue(1);

    return servlet;
  }

  /**
   * StringTokenizer skips empty pieces, and each token is trimmed before an exact match. For
   * example, " /a.xml , /b.xml" contains "/b.xml" but not "/b.xml/".
   */
  private static boolean containsPath(final String facesConfigAttribute, String fullPath) {
    final StringTokenizer tokenizer = new StringTokenizer(facesConfigAttribute, ",");

    while (tokenizer.hasMoreTokens()) {
      final String nextToken = tokenizer.nextToken().trim();
      if (fullPath.equals(nextToken)) {
        return true;
      }
    }

    return false;
  }

  /**
   * The first param with this name is returned. A new one gets only its name, so its empty value
   * sends the caller down the isEmpty branch.
   */
  private static ParamValue findOrCreateContextParam(final WebApp webApp) {
    @NonNls final String CONTEXT_PARAM_NAME = "javax.faces.CONFIG_FILES";
    final List<ParamValue> contextParams = webApp.getContextParams();
    for (ParamValue value : contextParams) {
      if (CONTEXT_PARAM_NAME.equals(value.getParamName().getValue())) {
        return value;
      }
    }
    final ParamValue param = webApp.addContextParam();
    param.getParamName().setValue(CONTEXT_PARAM_NAME);
    return param;
  }

  @Nullable
  public static VirtualFile getDefaultDirectoryForFacesConfig(@NotNull final Module module) {
    // Facets are tried in order. The first facet that has any web root decides: its "/WEB-INF"
    // root if present, otherwise its first root. Facets with no roots are skipped.
    for (final WebFacet webFacet : WebFacet.getInstances(module)) {
      final List<WebRoot> roots = webFacet.getWebRoots();
      for (final WebRoot root : roots) {
        if (root.getURI().equals("/WEB-INF")) return root.getFile();
      }
      if (!roots.isEmpty()) {
        return roots.get(0).getFile();
      }
    }

    // Without a web root, the first content root is used, and failing that the directory of the
    // module file.
    final VirtualFile[] contentRoots = ModuleRootManager.getInstance(module).getContentRoots();
    if (contentRoots.length > 0) {
      return contentRoots[0];
    }
    return module.getModuleFile().getParent();
  }

  public static void createFacesConfigInWriteCommandAction(final WebFacet webFacet,
                                                           @Nullable final String facesVersion,
                                                           final String configFilePath) {
    final Project project = webFacet.getModule().getProject();
    // The web.xml PSI file, or an empty array, is passed as the set of files the command modifies.
    new WriteCommandAction.Simple(project, getWebXmlFile(webFacet)) {
      protected void run() {
        try {
          AddFacesSupportUtil.createFacesConfig(webFacet, facesVersion, configFilePath);
        }
        catch (final IOException e) {
          // The dialog is queued with invokeLater, so it opens outside the running write command.
          ApplicationManager.getApplication().invokeLater(new Runnable() {
            public void run() {
              Messages.showErrorDialog(project, e.getMessage(), FacesBundle.message("error.cannot.create.faces.config.title"));
            }
          });
        }
      }
    }.execute();
  }

  /**
   * A null facet, a missing descriptor or a descriptor without PSI each give an empty array.
   */
  private static PsiFile[] getWebXmlFile(WebFacet webFacet) {
    if (webFacet != null) {
      final ConfigFile deploymentDescriptor = webFacet.getWebXmlDescriptor();
      if (deploymentDescriptor != null) {
        final PsiFile file = deploymentDescriptor.getPsiFile();
        if (file != null) {
          return new PsiFile[]{file};
        }
      }
    }
    return PsiFile.EMPTY_ARRAY;
  }

}
