// Stand-in for the IDE platform: the documents of files; a document's text is its file's.
package com.intellij.psi;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;

public class PsiDocumentManager {
  private static final PsiDocumentManager INSTANCE = new PsiDocumentManager();

  public static PsiDocumentManager getInstance(Project project) { return INSTANCE; }

  public Document getDocument(PsiFile file) { return new Document(file); }

  public void commitAllDocuments() { }
}
