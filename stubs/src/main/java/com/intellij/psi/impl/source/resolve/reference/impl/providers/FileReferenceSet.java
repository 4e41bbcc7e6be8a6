// Stand-in for the IDE platform: references to each segment of a path, from the web roots when it is absolute,
// from a claiming WebFileReferenceHelper's contexts, or else from the file's directory.
package com.intellij.psi.impl.source.resolve.reference.impl.providers;

import com.intellij.javaee.web.WebRoot;
import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.module.*;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.*;
import com.intellij.psi.*;

import java.util.*;

public class FileReferenceSet {
  public static final ExtensionPointName<WebFileReferenceHelper> HELPERS = ExtensionPointName.create("com.intellij.psi.fileReferenceHelper");
  private final String myPath;
  private final PsiElement myElement;
  private final int myStart;
  private FileReference[] myReferences;

  public FileReferenceSet(String path, PsiElement element, int startInElement, Object provider, boolean caseSensitive, boolean endingSlashNotAllowed) {
    // The provider, caseSensitive and endingSlashNotAllowed arguments are dropped in this stub,
    // unlike the platform's FileReferenceSet, which keeps and uses them.
    myPath = path;
    myElement = element;
    myStart = startInElement;
  }

  public PsiElement getElement() { return myElement; }

  protected boolean isSoft() { return false; }

  public boolean isAbsolutePathReference() { return myPath.startsWith("/"); }

  public FileReference createFileReference(TextRange range, int index, String text) {
    return new FileReference(this, range, index, text);
  }

  protected Condition<PsiFileSystemItem> getReferenceCompletionFilter() { return item -> true; }

  boolean isSoftSet() { return isSoft(); }

  boolean accepts(PsiFileSystemItem item) { return getReferenceCompletionFilter().value(item); }

  public FileReference[] getAllReferences() {
    if (myReferences == null) {
      List<FileReference> references = new ArrayList<>();
      int offset = isAbsolutePathReference() ? 1 : 0;
      String[] segments = myPath.substring(offset).split("/", -1);
      for (int i = 0; i < segments.length; i++) {
        if (!(segments[i].isEmpty() && i == segments.length - 1 && i > 0)) {
          references.add(createFileReference(TextRange.from(myStart + offset, segments[i].length()), i, segments[i]));
        }
        offset += segments[i].length() + 1;
      }
      myReferences = references.toArray(new FileReference[0]);
    }
    return myReferences;
  }

  /** Where the first segment is looked up. */
  public Collection<PsiFileSystemItem> getDefaultContexts() {
    List<PsiFileSystemItem> contexts = new ArrayList<>();
    PsiFile file = myElement.getContainingFile().getOriginalFile();
    for (WebFileReferenceHelper helper : HELPERS.getExtensionList()) {
      if (helper.isMine(file.getProject(), file.getVirtualFile())) return helper.getContexts(file.getProject(), file.getVirtualFile());
    }
    Module module = ModuleUtilCore.findModuleForPsiElement(file);
    if (isAbsolutePathReference() && module != null) {
      for (WebFacet facet : WebFacet.getInstances(module)) {
        for (WebRoot root : facet.getWebRoots()) contexts.add(PsiManager.getInstance(file.getProject()).findDirectory(root.getFile()));
      }
    }
    else if (file.getContainingDirectory() != null) {
      contexts.add(file.getContainingDirectory());
    }
    return contexts;
  }
}
