// Stand-in for the IDE platform: a facet of a module.
package com.intellij.facet;

import com.intellij.openapi.module.Module;

public class Facet {
  private final Module myModule;
  private final String myName;
  private final FacetTypeId<?> myTypeId;

  public Facet(Module module, String name, FacetTypeId<?> typeId) {
    myModule = module;
    myName = name;
    myTypeId = typeId;
  }

  public Module getModule() { return myModule; }

  public String getName() { return myName; }

  public FacetTypeId<?> getTypeId() { return myTypeId; }
}
