// Stand-in for the IDE platform: dialogs; an input dialog is answered by the runner's --input, an error dialog
// prints its title and text.
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;
import host.Ide;

import javax.swing.Icon;

public class Messages {
  public static Icon getQuestionIcon() { return null; }

  public static String showInputDialog(Project project, String message, String title, Icon icon, String initialValue, InputValidator validator) {
    String answer = Ide.answer("--input");
    return answer != null && validator.checkInput(answer) && validator.canClose(answer) ? answer : null;
  }

  public static void showErrorDialog(Project project, String message, String title) { Ide.output().println("error dialog: " + title + ": " + message); }
}
