// Stand-in for the IDE platform: file helpers.
package com.intellij.openapi.vfs;

import java.io.*;
import java.net.*;
import java.nio.file.*;

public class VfsUtil extends VfsUtilCore {
  public static void saveText(VirtualFile file, String text) throws IOException { file.setText(text); }

  /** The file of a file: URL; a resource in a jar is copied out to a temporary file first. */
  public static VirtualFile findFileByURL(URL url) {
    try {
      if (url.getProtocol().equals("file")) return LocalFileSystem.getInstance().findFileByIoFile(new File(url.toURI()));
      File copy = new File(System.getProperty("java.io.tmpdir"), "ide-resources/" + url.getPath().replaceAll(".*!/", ""));
      copy.getParentFile().mkdirs();
      try (InputStream in = url.openStream()) {
        Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
      }
      return LocalFileSystem.getInstance().findFileByIoFile(copy);
    }
    catch (IOException | URISyntaxException e) {
      return null;
    }
  }
}
