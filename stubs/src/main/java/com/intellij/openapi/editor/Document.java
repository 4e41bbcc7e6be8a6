// Stand-in for the IDE platform: the text of a file in the editor.
package com.intellij.openapi.editor;

import com.intellij.psi.PsiFile;

public class Document {
  private final PsiFile myFile;

  public Document(PsiFile file) { myFile = file; }

  public String getText() { return myFile.getText(); }

  public void setText(String text) { myFile.setText(text); }
}
