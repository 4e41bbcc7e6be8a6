// Stand-in for the IDE platform: finds Java EE facets of modules.
package com.intellij.javaee.facet;

import com.intellij.facet.*;
import com.intellij.openapi.module.Module;

import java.util.*;

public class JavaeeFacetUtil {
  private static final JavaeeFacetUtil INSTANCE = new JavaeeFacetUtil();

  public static JavaeeFacetUtil getInstance() { return INSTANCE; }

  @SuppressWarnings("unchecked")
  public <F extends Facet> Collection<F> getJavaeeFacets(FacetTypeId<F> type, Module[] modules) {
    List<F> result = new ArrayList<>();
    for (Module module : modules) {
      for (Facet facet : module.getFacets()) if (facet.getTypeId() == type) result.add((F)facet);
    }
    return result;
  }
}
