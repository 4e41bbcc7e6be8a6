// Stand-in for the IDE platform: gives the models of a module that can be changed.
package com.intellij.openapi.roots;

import com.intellij.facet.FacetModel;
import com.intellij.openapi.module.Module;

public class ModifiableModelsProvider {
  public FacetModel getFacetModifiableModel(Module module) { return new FacetModel(module); }
}
