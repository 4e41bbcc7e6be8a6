// Stand-in for the IDE platform: listens to changes of modules' roots.
package com.intellij.openapi.roots;

public class ModuleRootAdapter {
  public void rootsChanged(ModuleRootEvent event) { }
}
