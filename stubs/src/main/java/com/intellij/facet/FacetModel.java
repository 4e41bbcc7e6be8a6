// Stand-in for the IDE platform: the facets of a module.
package com.intellij.facet;

import com.intellij.openapi.module.Module;

public class FacetModel {
  private final Module myModule;

  public FacetModel(Module module) { myModule = module; }

  @SuppressWarnings("unchecked")
  public <F extends Facet> F findFacet(FacetTypeId<F> type, String name) {
    for (Facet facet : myModule.getFacets()) if (facet.getTypeId() == type && facet.getName().equals(name)) return (F)facet;
    return null;
  }
}
