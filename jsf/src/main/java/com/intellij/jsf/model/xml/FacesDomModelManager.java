/*
 * Project service that wraps the faces-config files of a web facet in FacesDomModel objects:
 * either one model per file, or one merged model of the facet's own configuration files. A file
 * counts only if the DOM manager gives it a FacesConfig root, so other XML files are dropped
 * without notice.
 */
package com.intellij.jsf.model.xml;

import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.jsf.utils.FacesConfigUtils;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.xml.XmlFile;
import com.intellij.util.xml.DomFileElement;
import com.intellij.util.xml.DomManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The faces-config models of a project's web facets.
 */
public class FacesDomModelManager {
  private final Project myProject;

  public FacesDomModelManager(Project project) {
    myProject = project;
  }

  public static FacesDomModelManager getInstance(Project project) {
    // There is one instance per project, and it is taken from the service container.
    return ServiceManager.getService(project, FacesDomModelManager.class);
  }

  /**
   * The model of the file, or null when its root is not faces-config.
   */
  @Nullable
  public FacesDomModel getFacesDomModel(@NotNull XmlFile file, @NotNull WebFacet facet) {
    DomFileElement<FacesConfig> element = DomManager.getDomManager(myProject).getFileElement(file, FacesConfig.class);
    // A model with one root, so its getFacesConfig returns that root itself instead of a merging
    // proxy.
    return element == null ? null : new FacesDomModel(Collections.singletonList(file), Collections.singletonList(element.getRootElement()));
  }

  /**
   * One model for each configuration file of the facet and for each META-INF/faces-config.xml of the
   * module's libraries.
   */
  @NotNull
  public List<FacesDomModel> getAllModels(@NotNull WebFacet facet) {
    List<FacesDomModel> models = new ArrayList<>();
    List<XmlFile> files = new ArrayList<>(FacesConfigUtils.getConfigurationFiles(facet));
    // Each library root adds only a faces-config.xml found directly under META-INF. These files
    // come after the facet's own files, so the returned models keep that order.
    for (VirtualFile library : facet.getModule().getLibraryRoots()) {
      PsiFile file = PsiManager.getInstance(myProject).findFile(library.findFileByRelativePath("META-INF/faces-config.xml"));
      if (file instanceof XmlFile) {
        files.add((XmlFile)file);
      }
    }
    // Each file becomes its own model, and files without a faces-config root are left out, so an
    // empty list means that no file qualified.
    for (XmlFile file : files) {
      FacesDomModel model = getFacesDomModel(file, facet);
      if (model != null) {
        models.add(model);
      }
    }
    return models;
  }

  /**
   * The merge of the facet's configuration files, or null when it has none.
   */
  @Nullable
  public FacesDomModel getCombinedModel(@NotNull WebFacet facet) {
    List<XmlFile> files = new ArrayList<>();
    List<FacesConfig> roots = new ArrayList<>();
    // Unlike getAllModels, this method reads no library descriptors. Files and roots are added
    // together, so they stay paired by index.
    for (XmlFile file : FacesConfigUtils.getConfigurationFiles(facet)) {
      DomFileElement<FacesConfig> element = DomManager.getDomManager(myProject).getFileElement(file, FacesConfig.class);
      if (element != null) {
        files.add(file);
        roots.add(element.getRootElement());
      }
    }
    // With two or more files, the model's root merges their lists. With exactly one file, the root
    // is that file's own root.
    return roots.isEmpty() ? null : new FacesDomModel(files, roots);
  }
}
