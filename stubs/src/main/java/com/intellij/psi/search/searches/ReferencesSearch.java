// Stand-in for the IDE platform: finds the references to an element by walking the project's files (no index):
// those of elements whose text holds the element's name; a search for an element already being searched finds nothing.
package com.intellij.psi.search.searches;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.*;
import com.intellij.util.Processor;
import host.Highlighter;

import java.util.HashSet;
import java.util.Set;

public class ReferencesSearch {
  private static final Set<PsiElement> ourSearching = new HashSet<>();

  public static Query search(PsiElement target) { return new Query(target); }

  public static class Query {
    private final PsiElement myTarget;

    Query(PsiElement target) { myTarget = target; }

    public boolean forEach(Processor<PsiReference> processor) {
      if (!ourSearching.add(myTarget)) return true;
      try {
        String name = myTarget instanceof PsiFileSystemItem ? ((PsiFileSystemItem)myTarget).getVirtualFile().getNameWithoutExtension()
                      : myTarget instanceof PsiNamedElement ? ((PsiNamedElement)myTarget).getName() : "";
        return walk(myTarget.getProject().getBaseDir(), name, processor);
      }
      finally {
        ourSearching.remove(myTarget);
      }
    }

    private boolean walk(VirtualFile file, String name, Processor<PsiReference> processor) {
      if (file.isDirectory()) {
        for (VirtualFile child : file.getChildren()) {
          // Entries whose names start with a dot and folders named lib are skipped in this stub,
          // so references inside them are never found, unlike the platform's indexed search.
          if (!child.getName().startsWith(".") && !child.getName().equals("lib") && !walk(child, name, processor)) return false;
        }
        return true;
      }
      PsiFile psiFile = PsiManager.getInstance(myTarget.getProject()).findFile(file);
      boolean[] go = {true};
      if (psiFile != null && psiFile.getText().contains(name)) Highlighter.walk(psiFile, element -> {
        if (!go[0] || !element.getText().contains(name)) return;
        for (PsiReference reference : element.getReferences()) {
          if (go[0] && reference.isReferenceTo(myTarget)) go[0] = processor.process(reference);
        }
      });
      return go[0];
    }
  }
}
