// Stand-in for the IDE platform: claims files whose path strings resolve against given directories.
package com.intellij.psi.impl.source.resolve.reference.impl.providers;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFileSystemItem;

import java.util.Collection;

public abstract class WebFileReferenceHelper {
  public abstract boolean isMine(Project project, VirtualFile file);

  public abstract Collection<PsiFileSystemItem> getContexts(Project project, VirtualFile file);
}
