// Stand-in for the IDE platform: sets up a new web module for a framework the wizard chose.
package com.intellij.javaee.supportProvider;

import com.intellij.javaee.web.facet.WebFacet;

public abstract class JavaeeFrameworkSupportContributorBase {
  protected abstract boolean isApplicable(JavaeeFrameworkSupportContributionModel model);

  protected abstract void setupWebFacet(WebFacet webFacet, JavaeeFrameworkSupportContributionModel model);

  public void contribute(WebFacet webFacet, JavaeeFrameworkSupportContributionModel model) {
    if (isApplicable(model)) setupWebFacet(webFacet, model);
  }
}
