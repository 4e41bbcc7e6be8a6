// Stand-in for the IDE platform: gives the one PSI of each file and directory; a file changed on disk is read again.
package com.intellij.psi;

import com.intellij.openapi.fileTypes.*;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.*;
import com.intellij.psi.xml.XmlFile;

import java.io.*;
import java.util.*;

public class PsiManager {
  private final Project myProject;
  private final Map<VirtualFile, PsiFile> myFiles = new HashMap<>();
  private final Map<VirtualFile, PsiDirectory> myDirectories = new HashMap<>();

  public PsiManager(Project project) {
    myProject = project;
    LocalFileSystem.getInstance().addListener(this::fileChanged);
  }

  public static PsiManager getInstance(Project project) {
    return project.getService(PsiManager.class, () -> new PsiManager(project));
  }

  public Project getProject() { return myProject; }

  public PsiFile findFile(VirtualFile file) {
    if (file == null || file.isDirectory() || !file.exists()) return null;
    PsiFile psiFile = myFiles.get(file);
    if (psiFile == null) {
      try {
        psiFile = createFile(file, file.contentsToString());
      }
      catch (IOException e) {
        throw new UncheckedIOException(e);
      }
      myFiles.put(file, psiFile);
    }
    return psiFile;
  }

  /** A copy of a file with another text, not on disk; its original is the file. */
  public PsiFile copy(PsiFile file, String text) {
    PsiFile copy = createFile(file.getVirtualFile(), text);
    copy.setOriginalFile(file);
    return copy;
  }

  private PsiFile createFile(VirtualFile file, String text) {
    FileType type = file.getFileType();
    if (type == StdFileTypes.XML || type == StdFileTypes.XHTML || type == StdFileTypes.JSPX || type == StdFileTypes.JSP || type == StdFileTypes.TLD) {
      return new XmlFile(myProject, file, text);
    }
    return host.FileKinds.create(myProject, file, text);
  }

  public PsiDirectory findDirectory(VirtualFile file) {
    if (file == null || !file.isDirectory()) return null;
    return myDirectories.computeIfAbsent(file, f -> new PsiDirectory(myProject, f));
  }

  private void fileChanged(VirtualFile file) {
    PsiFile psiFile = myFiles.get(file);
    try {
      if (psiFile != null && (!file.exists() || !psiFile.getText().equals(file.contentsToString()))) myFiles.remove(file);
    }
    catch (IOException e) {
      myFiles.remove(file);
    }
  }

  /** Writes every file whose PSI was changed; returns them. */
  public List<PsiFile> saveAll() throws IOException {
    // PsiManager in the platform has no such method; there PSI changes reach disk through
    // documents that FileDocumentManager saves.
    List<PsiFile> saved = new ArrayList<>();
    for (PsiFile file : new ArrayList<>(myFiles.values())) {
      if (file.save()) saved.add(file);
    }
    return saved;
  }
}
