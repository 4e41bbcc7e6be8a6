// Stand-in for the IDE platform: a module's roots.
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;

public class ModuleRootManager {
  private final Module myModule;

  private ModuleRootManager(Module module) { myModule = module; }

  /**
   * New each call, unlike the platform's per-module service.
   */
  public static ModuleRootManager getInstance(Module module) { return new ModuleRootManager(module); }

  public VirtualFile[] getContentRoots() { return new VirtualFile[]{myModule.getContentRoot()}; }

  public VirtualFile[] getSourceRoots() { return myModule.getSourceRoots(); }
}
