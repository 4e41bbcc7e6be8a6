// Stand-in for the IDE platform: a reference to one segment of a path.
package com.intellij.psi.impl.source.resolve.reference.impl.providers;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.*;
import com.intellij.util.IncorrectOperationException;

import java.util.*;

public class FileReference extends PsiReferenceBase.Poly<PsiElement> {
  private final FileReferenceSet mySet;
  private final int myIndex;
  private final String myText;

  public FileReference(FileReferenceSet set, TextRange range, int index, String text) {
    super(set.getElement(), range, false);
    mySet = set;
    myIndex = index;
    myText = text;
  }

  public boolean isLast() { return myIndex == mySet.getAllReferences().length - 1; }

  public boolean isSoft() { return mySet.isSoftSet(); }

  /** The directories this segment is looked up in. */
  public Collection<PsiFileSystemItem> getContexts() {
    if (myIndex == 0) return mySet.getDefaultContexts();
    List<PsiFileSystemItem> contexts = new ArrayList<>();
    for (ResolveResult result : mySet.getAllReferences()[myIndex - 1].multiResolve(false)) {
      if (result.getElement() instanceof PsiDirectory) contexts.add((PsiDirectory)result.getElement());
    }
    return contexts;
  }

  public ResolveResult[] multiResolve(boolean incompleteCode) {
    Collection<ResolveResult> results = new LinkedHashSet<>();
    for (PsiFileSystemItem context : getContexts()) innerResolveInContext(myText, context, results, true);
    return results.toArray(ResolveResult.EMPTY_ARRAY);
  }

  public void innerResolveInContext(String text, PsiFileSystemItem context, Collection<ResolveResult> result, boolean caseSensitive) {
    if (!(context instanceof PsiDirectory)) return;
    PsiDirectory directory = (PsiDirectory)context;
    // The caseSensitive argument is ignored in this stub, so lookups go only by the directory's
    // own name matching, unlike the platform's FileReference, which honours the flag.
    PsiFileSystemItem item = text.equals("..") ? directory.getParentDirectory() : text.isEmpty() || text.equals(".") ? directory : directory.findSubdirectory(text);
    if (item == null) item = directory.findFile(text);
    if (item != null) result.add(new PsiElementResolveResult(item));
  }

  public Object[] getVariants() {
    List<Object> variants = new ArrayList<>();
    for (PsiFileSystemItem context : getContexts()) {
      if (!(context instanceof PsiDirectory)) continue;
      List<PsiFileSystemItem> children = new ArrayList<>(List.of(((PsiDirectory)context).getSubdirectories()));
      children.addAll(List.of(((PsiDirectory)context).getFiles()));
      for (PsiFileSystemItem child : children) {
        if (mySet.accepts(child)) variants.add(createLookupItem(child));
      }
    }
    return variants.toArray();
  }

  protected Object createLookupItem(PsiElement candidate) { return candidate; }

  protected PsiElement rename(String newName) throws IncorrectOperationException { return super.handleElementRename(newName); }
}
