// Stand-in for the IDE platform: what the new web module wizard made and chose.
package com.intellij.javaee.supportProvider;

import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Set;

public class JavaeeFrameworkSupportContributionModel {
  private final Set<String> myFrameworks;
  private final VirtualFile myIndexJsp;
  private final CommonModel myRunConfiguration;

  public JavaeeFrameworkSupportContributionModel(Set<String> frameworks, VirtualFile indexJsp, CommonModel runConfiguration) {
    myFrameworks = frameworks;
    myIndexJsp = indexJsp;
    myRunConfiguration = runConfiguration;
  }

  public boolean isFrameworkSelected(String id) { return myFrameworks.contains(id); }

  public VirtualFile getIndexJspFile() { return myIndexJsp; }

  public CommonModel getRunConfiguration() { return myRunConfiguration; }
}
