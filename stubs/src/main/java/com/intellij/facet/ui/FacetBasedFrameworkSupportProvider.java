// Stand-in for the IDE platform: the framework support of a facet type.
package com.intellij.facet.ui;

import com.intellij.facet.FacetTypeId;

public class FacetBasedFrameworkSupportProvider {
  public static String getProviderId(FacetTypeId<?> typeId) { return "facet:" + typeId; }
}
