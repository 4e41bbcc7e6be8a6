// Stand-in for the IDE platform: a path and what it leads to.
package com.intellij.openapi.paths;

import com.intellij.psi.PsiElement;

import java.util.function.Supplier;

public class PathReference {
  private final String myPath;
  private final Supplier<PsiElement> myTarget;

  public PathReference(String path, Supplier<PsiElement> target) {
    myPath = path;
    myTarget = target;
  }

  public String getPath() { return myPath; }

  public PsiElement resolve() { return myTarget.get(); }
}
