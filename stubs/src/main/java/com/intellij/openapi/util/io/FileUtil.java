// Stand-in for the IDE platform: java.io file helpers.
package com.intellij.openapi.util.io;

import java.io.*;
import java.nio.file.Files;

public class FileUtil {
  public static String toSystemDependentName(String path) { return path.replace('/', File.separatorChar); }

  /** Makes the file and its missing parent directories. */
  public static boolean createIfDoesntExist(File file) throws IOException {
    if (file.exists()) return true;
    Files.createDirectories(file.getParentFile().toPath());
    return file.createNewFile();
  }

  public static String getNameWithoutExtension(String name) {
    int dot = name.lastIndexOf('.');
    return dot < 0 ? name : name.substring(0, dot);
  }
}
