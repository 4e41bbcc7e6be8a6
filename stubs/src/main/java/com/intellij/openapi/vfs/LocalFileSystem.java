// Stand-in for the IDE platform: the local file system, one VirtualFile per existing path.
package com.intellij.openapi.vfs;

import java.io.*;
import java.util.*;
import java.util.function.Consumer;

/**
 * Keeps one VirtualFile per canonical path of an existing file, and tells registered listeners
 * when a file is refreshed or moved.
 */
public class LocalFileSystem {
  private static final LocalFileSystem INSTANCE = new LocalFileSystem();
  private final Map<String, VirtualFile> myFiles = new HashMap<>();
  private final List<Consumer<VirtualFile>> myListeners = new ArrayList<>();

  public static LocalFileSystem getInstance() { return INSTANCE; }

  public VirtualFile findFileByIoFile(File file) {
    File canonical;
    try {
      canonical = file.getCanonicalFile();
    }
    catch (IOException e) {
      return null;
    }
    if (!canonical.exists()) return null;
    return myFiles.computeIfAbsent(canonical.getPath(), p -> new VirtualFile(canonical));
  }

  public VirtualFile refreshAndFindFileByIoFile(File file) {
    VirtualFile result = findFileByIoFile(file);
    if (result != null) changed(result);
    return result;
  }

  public void addListener(Consumer<VirtualFile> listener) { myListeners.add(listener); }

  void changed(VirtualFile file) { for (Consumer<VirtualFile> listener : myListeners) listener.accept(file); }

  void moved(VirtualFile file, File target) {
    myFiles.remove(file.getIoFile().getPath());
    myFiles.put(target.getPath(), file);
    changed(file);
  }
}
