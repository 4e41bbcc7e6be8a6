// Stand-in for the IDE platform: listens to modules being added, removed or renamed.
package com.intellij.openapi.project;

import com.intellij.openapi.module.Module;
import com.intellij.util.Function;

import java.util.List;

public class ModuleAdapter {
  public void moduleAdded(Project project, Module module) { }

  public void moduleRemoved(Project project, Module module) { }

  public void modulesRenamed(Project project, List<Module> modules, Function<Module, String> oldNameProvider) { }
}
