// Stand-in for the IDE platform: file path helpers.
package com.intellij.openapi.vfs;

public class VfsUtilCore {
  public static String getRelativePath(VirtualFile file, VirtualFile ancestor, char separator) {
    String root = ancestor.getPath() + "/";
    // Ancestor itself gives null, unlike the platform.
    return file.getPath().startsWith(root) ? file.getPath().substring(root.length()).replace('/', separator) : null;
  }

  public static String urlToPath(String url) { return url.replaceFirst("^file://", ""); }
}
