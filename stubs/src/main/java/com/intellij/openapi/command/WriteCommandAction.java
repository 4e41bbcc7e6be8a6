// Stand-in for the IDE platform: a command that changes files; it runs at once.
package com.intellij.openapi.command;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

public class WriteCommandAction {
  public static void runWriteCommandAction(Project project, Runnable runnable) { runnable.run(); }

  public abstract static class Simple<T> {
    protected Simple(Project project, PsiFile... files) { }

    protected abstract void run() throws Throwable;

    public void execute() {
      try {
        run();
      }
      catch (Throwable e) {
        throw new RuntimeException(e);
      }
    }
  }
}
