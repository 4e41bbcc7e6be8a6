// Stand-in for the IDE platform: the web facet "Web": one web root, src/main/webapp at "/".
package com.intellij.javaee.web.facet;

import com.intellij.facet.*;
import com.intellij.javaee.model.xml.web.WebApp;
import com.intellij.javaee.web.WebRoot;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.*;
import com.intellij.psi.xml.XmlFile;
import com.intellij.util.descriptors.ConfigFile;
import com.intellij.util.xml.*;

import java.util.*;

public class WebFacet extends Facet {
  public static final FacetTypeId<WebFacet> ID = new FacetTypeId<>("web");

  public WebFacet(Module module) { super(module, "Web", ID); }

  public static Collection<WebFacet> getInstances(Module module) {
    List<WebFacet> result = new ArrayList<>();
    for (Facet facet : module.getFacets()) {
      if (facet instanceof WebFacet) result.add((WebFacet)facet);
    }
    return result;
  }

  public List<WebRoot> getWebRoots() {
    VirtualFile dir = getModule().getWebRootDirectory();
    return dir == null ? List.of() : List.of(new WebRoot(dir, "/"));
  }

  /**
   * includeParents is ignored here, unlike the platform, where true also lists the web roots of
   * parent facets.
   */
  public Iterable<WebRoot> getWebRoots(boolean includeParents) { return getWebRoots(); }

  public ConfigFile getWebXmlDescriptor() {
    VirtualFile dir = getModule().getWebRootDirectory();
    VirtualFile file = dir == null ? null : dir.findFileByRelativePath("WEB-INF/web.xml");
    return file == null ? null : new ConfigFile(getModule().getProject(), file);
  }

  public WebApp getRoot() {
    ConfigFile descriptor = getWebXmlDescriptor();
    PsiFile file = descriptor == null ? null : descriptor.getPsiFile();
    if (!(file instanceof XmlFile)) return null;
    DomFileElement<WebApp> element = DomManager.getDomManager(getModule().getProject()).getFileElement((XmlFile)file, WebApp.class);
    return element == null ? null : element.getRootElement();
  }
}
