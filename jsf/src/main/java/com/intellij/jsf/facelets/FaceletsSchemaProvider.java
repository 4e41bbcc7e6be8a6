/*
 * Resolves a namespace URL to a schema XmlFile in steps that subclasses feed: getLibs maps the URL
 * to a resource name, and getSchemaResource turns that name into a URL. That URL is then looked up
 * in the virtual file system and read as a PSI file of the base file's project. A miss at any step
 * gives null.
 */
package com.intellij.jsf.facelets;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.xml.XmlFile;
import com.intellij.xml.XmlSchemaProvider;

import java.net.URL;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Serves the tag library of each namespace in getLibs() from the schema resource that the namespace
 * maps to.
 */
public abstract class FaceletsSchemaProvider extends XmlSchemaProvider {

  @NotNull
  public abstract Map<String, String> getLibs();

  protected abstract URL getSchemaResource(@NotNull String resourceName);

  @Nullable
  public XmlFile getSchema(@NotNull String url, @Nullable Module module, @NotNull PsiFile baseFile) {
    String resourceName = getLibs().get(url);
    if (resourceName == null) {
      return null;
    }
    VirtualFile file = VfsUtil.findFileByURL(getSchemaResource(resourceName));
    PsiFile schema = file == null ? null : PsiManager.getInstance(baseFile.getProject()).findFile(file);
    // A resource that loads as something other than an XML file is treated as missing.
    return schema instanceof XmlFile ? (XmlFile)schema : null;
  }
}
