// Stand-in for the IDE platform: a file or directory of the local file system.
package com.intellij.openapi.vfs;

import com.intellij.openapi.fileTypes.*;
import com.intellij.openapi.util.UserDataHolderBase;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;

public class VirtualFile extends UserDataHolderBase {
  private File myFile;
  private long myModificationCount;

  public VirtualFile(File file) { myFile = file; }

  public File getIoFile() { return myFile; }

  public String getName() { return myFile.getName(); }

  public String getNameWithoutExtension() {
    String name = getName();
    int dot = name.lastIndexOf('.');
    return dot < 0 ? name : name.substring(0, dot);
  }

  public String getPath() { return myFile.getPath().replace(File.separatorChar, '/'); }

  public String getUrl() { return "file://" + getPath(); }

  public boolean isDirectory() { return myFile.isDirectory(); }

  public boolean exists() { return myFile.exists(); }

  public boolean isValid() { return myFile.exists(); }

  public boolean isWritable() { return myFile.canWrite(); }

  public VirtualFile getParent() {
    File parent = myFile.getParentFile();
    return parent == null ? null : LocalFileSystem.getInstance().findFileByIoFile(parent);
  }

  public VirtualFile[] getChildren() {
    File[] files = myFile.listFiles();
    if (files == null) return new VirtualFile[0];
    Arrays.sort(files, Comparator.comparing(File::getName));
    return Arrays.stream(files).map(f -> LocalFileSystem.getInstance().findFileByIoFile(f)).toArray(VirtualFile[]::new);
  }

  public VirtualFile findChild(String name) { return name.isEmpty() ? null : LocalFileSystem.getInstance().findFileByIoFile(new File(myFile, name)); }

  public VirtualFile findFileByRelativePath(String path) {
    VirtualFile file = this;
    for (String part : path.split("/")) {
      if (part.isEmpty() || part.equals(".")) continue;
      file = part.equals("..") ? file.getParent() : file.findChild(part);
      if (file == null) return null;
    }
    return file;
  }

  public FileType getFileType() { return FileTypeManager.getInstance().getFileTypeByFileName(getName()); }

  public long getModificationCount() { return myModificationCount; }

  public String contentsToString() throws IOException { return Files.readString(myFile.toPath(), StandardCharsets.UTF_8); }

  public void setText(String text) throws IOException {
    Files.writeString(myFile.toPath(), text, StandardCharsets.UTF_8);
    myModificationCount++;
    LocalFileSystem.getInstance().changed(this);
  }

  public VirtualFile createChildDirectory(Object requestor, String name) throws IOException {
    File dir = new File(myFile, name);
    if (!dir.mkdirs() && !dir.isDirectory()) throw new IOException("Cannot create directory " + dir);
    LocalFileSystem.getInstance().changed(findChild(name));
    return findChild(name);
  }

  public VirtualFile createChildData(Object requestor, String name) throws IOException {
    File file = new File(myFile, name);
    if (!file.createNewFile()) throw new IOException("File already exists: " + file);
    LocalFileSystem.getInstance().changed(findChild(name));
    return findChild(name);
  }

  public void rename(Object requestor, String newName) throws IOException {
    File target = new File(myFile.getParentFile(), newName);
    if (!myFile.renameTo(target)) throw new IOException("Cannot rename " + myFile + " to " + newName);
    LocalFileSystem.getInstance().moved(this, target);
    myFile = target;
    myModificationCount++;
  }

  public void delete(Object requestor) throws IOException {
    // Files.delete fails on a non-empty directory here; the platform deletes a directory with its
    // contents.
    Files.delete(myFile.toPath());
    LocalFileSystem.getInstance().changed(this);
  }

  public String toString() { return getPath(); }
}
