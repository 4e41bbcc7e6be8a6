// Stand-in for the IDE platform: the topics of project changes.
package com.intellij;

import com.intellij.openapi.project.ModuleAdapter;
import com.intellij.openapi.roots.ModuleRootAdapter;
import com.intellij.util.messages.Topic;

public class ProjectTopics {
  public static final Topic<ModuleRootAdapter> PROJECT_ROOTS = new Topic<>("project roots changes");
  public static final Topic<ModuleAdapter> MODULES = new Topic<>("modules added or removed");
}
