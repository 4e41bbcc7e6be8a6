// Stand-in for the IDE platform: the project services that plugin.xml registers.
package com.intellij.openapi.components;

import com.intellij.openapi.project.Project;

public class ServiceManager {
  public static <T> T getService(Project project, Class<T> type) {
    return project.getService(type, () -> host.Plugin.service("com.intellij.projectService", type, project));
  }
}
