// Stand-in for the IDE platform: finds the DOM of XML files through the registered file descriptions.
package com.intellij.util.xml;

import com.intellij.javaee.model.xml.web.WebApp;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.psi.xml.*;

import java.util.*;

/**
 * Tries a description built in for web-app roots ahead of those registered at the extension point
 * and takes the first that matches; unlike this concrete class, the platform's DomManager is
 * abstract.
 */
public class DomManager {
  public static final ExtensionPointName<DomFileDescription<?>> FILE_DESCRIPTIONS = ExtensionPointName.create("com.intellij.dom.fileDescription");
  private static final List<DomFileDescription<?>> HOST_DESCRIPTIONS = List.of(new DomFileDescription<>(WebApp.class, "web-app"));
  private final Project myProject;

  public DomManager(Project project) { myProject = project; }

  public static DomManager getDomManager(Project project) {
    return project.getService(DomManager.class, () -> new DomManager(project));
  }

  public Project getProject() { return myProject; }

  public DomFileDescription<?> getDescription(XmlFile file) {
    List<DomFileDescription<?>> all = new ArrayList<>(HOST_DESCRIPTIONS);
    all.addAll(FILE_DESCRIPTIONS.getExtensionList());
    for (DomFileDescription<?> description : all) {
      if (file.getRootTag() != null && description.isMyFile(file, ModuleUtilCore.findModuleForPsiElement(file))) return description;
    }
    return null;
  }

  public <T> DomFileElement<T> getFileElement(XmlFile file, Class<T> rootClass) {
    DomFileDescription<?> description = getDescription(file);
    if (description == null || !rootClass.isAssignableFrom(description.getRootElementClass())) return null;
    return new DomFileElement<>(file, rootClass.cast(host.DomProxy.root(file, description.getRootElementClass())));
  }

  public DomElement getDomElement(XmlTag tag) {
    PsiFile file = tag.getContainingFile();
    if (!(file instanceof XmlFile)) return null;
    DomFileDescription<?> description = getDescription((XmlFile)file);
    return description == null ? null : host.DomProxy.find(tag, description.getRootElementClass());
  }
}
