// Stand-in for the IDE platform: runs activities once the project is initialised, when the command ends.
package com.intellij.openapi.startup;

import com.intellij.openapi.project.Project;

import java.util.*;

public class StartupManager {
  private final List<Runnable> myActivities = new ArrayList<>();

  public static StartupManager getInstance(Project project) { return project.getService(StartupManager.class, StartupManager::new); }

  public void runWhenProjectIsInitialized(Runnable runnable) { myActivities.add(runnable); }

  /** Runs the activities that wait. */
  public void projectInitialized() {
    while (!myActivities.isEmpty()) myActivities.remove(0).run();
  }
}
