// Stand-in for the IDE platform: language data keys.
package com.intellij.openapi.actionSystem;

import com.intellij.ide.IdeView;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;

public class LangDataKeys extends PlatformDataKeys {
  public static final DataKey<Project> PROJECT = DataKey.create("project");
  public static final DataKey<Module> MODULE = DataKey.create("module");
  public static final DataKey<IdeView> IDE_VIEW = DataKey.create("IDEView");
}
