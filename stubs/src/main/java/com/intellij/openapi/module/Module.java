// Stand-in for the IDE platform: a module: its content root, source roots, lib/ libraries and web facet.
package com.intellij.openapi.module;

import com.intellij.facet.Facet;
import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.components.ComponentManager;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.messages.MessageBus;

import java.util.*;

public class Module extends ComponentManager {
  private final Project myProject;
  private final String myName;
  private final VirtualFile myContentRoot;
  private final MessageBus myMessageBus = new MessageBus();
  private WebFacet myWebFacet;

  public Module(Project project, String name, VirtualFile contentRoot) {
    myProject = project;
    myName = name;
    myContentRoot = contentRoot;
  }

  public Project getProject() { return myProject; }

  public String getName() { return myName; }

  /**
   * Never disposed here, unlike a platform module after removal.
   */
  public boolean isDisposed() { return false; }

  public VirtualFile getContentRoot() { return myContentRoot; }

  /**
   * Without a .iml file this gives the content root; the platform gives null.
   */
  public VirtualFile getModuleFile() {
    VirtualFile file = myContentRoot.findChild(myName + ".iml");
    return file != null ? file : myContentRoot;
  }

  /**
   * Fixed folders here, kept only if they exist; the platform reads the module's configured roots.
   */
  public VirtualFile[] getSourceRoots() {
    return Arrays.stream(new String[]{"src/main/java", "src/main/resources"}).map(myContentRoot::findFileByRelativePath)
      .filter(Objects::nonNull).toArray(VirtualFile[]::new);
  }

  /** Each directory under lib/ is one library, its classes given as sources. */
  public VirtualFile[] getLibraryRoots() {
    VirtualFile lib = myContentRoot.findChild("lib");
    return lib == null ? new VirtualFile[0] : Arrays.stream(lib.getChildren()).filter(VirtualFile::isDirectory).toArray(VirtualFile[]::new);
  }

  public VirtualFile getWebRootDirectory() { return myContentRoot.findFileByRelativePath("src/main/webapp"); }

  /** The web facet "Web" exists while src/main/webapp does. */
  public List<Facet> getFacets() {
    List<Facet> facets = new ArrayList<>();
    if (getWebRootDirectory() != null) {
      if (myWebFacet == null) myWebFacet = new WebFacet(this);
      facets.add(myWebFacet);
    }
    return facets;
  }

  public MessageBus getMessageBus() { return myMessageBus; }

  public boolean contains(VirtualFile file) {
    String root = myContentRoot.getPath() + "/";
    return (file.getPath() + "/").startsWith(root);
  }

  public String toString() { return "Module " + myName; }
}
