// Stand-in for the IDE platform: the application; what it is given to run later runs at once.
package com.intellij.openapi.application;

public class ApplicationManager {
  private static final Application INSTANCE = new Application();

  public static Application getApplication() { return INSTANCE; }

  public static class Application {
    public void invokeLater(Runnable runnable) { runnable.run(); }
  }
}
