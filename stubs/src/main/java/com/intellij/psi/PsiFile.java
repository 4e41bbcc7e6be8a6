// Stand-in for the IDE platform: the PSI of one file.
package com.intellij.psi;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.IOException;

public class PsiFile extends PsiFileSystemItem {
  public static final PsiFile[] EMPTY_ARRAY = new PsiFile[0];
  private String myText;
  protected boolean myDirty;
  private PsiFile myOriginal;

  public PsiFile(Project project, VirtualFile file, String text) {
    super(project, file);
    myText = text;
  }

  public PsiFile getContainingFile() { return this; }

  /** For a copy, the file it was copied from. */
  public PsiFile getOriginalFile() { return myOriginal != null ? myOriginal : this; }

  void setOriginalFile(PsiFile original) { myOriginal = original; }

  public PsiDirectory getContainingDirectory() { return (PsiDirectory)getParent(); }

  public FileType getFileType() { return myFile.getFileType(); }

  public FileViewProvider getViewProvider() { return FileViewProvider.forFile(this); }

  public String getText() { return myText; }

  public TextRange getTextRange() { return new TextRange(0, getText().length()); }

  /** Replaces the whole text; the change is written to disk when the command ends. */
  public void setText(String text) {
    myText = text;
    myDirty = true;
  }

  public void markDirty() { myDirty = true; }

  /** Writes a changed file to disk; returns whether there was a change. */
  public boolean save() throws IOException {
    if (!myDirty) return false;
    myDirty = false;
    myFile.setText(getText());
    return true;
  }

  public PsiElement findElementAt(int offset) { return null; }
}
