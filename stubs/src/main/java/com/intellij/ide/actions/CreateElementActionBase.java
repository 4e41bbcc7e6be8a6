// Stand-in for the IDE platform: an action that asks for a name and creates an element in the selected directory.
package com.intellij.ide.actions;

import com.intellij.ide.IdeView;
import com.intellij.openapi.actionSystem.*;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.*;
import com.intellij.psi.*;

import javax.swing.Icon;

public abstract class CreateElementActionBase extends AnAction {
  protected CreateElementActionBase(String text, String description, Icon icon) { super(text, description, icon); }

  protected abstract PsiElement[] invokeDialog(Project project, PsiDirectory directory);

  protected abstract PsiElement[] create(String newName, PsiDirectory directory) throws Exception;

  protected abstract String getErrorTitle();

  protected abstract String getCommandName();

  protected abstract String getActionName(PsiDirectory directory, String newName);

  public void update(AnActionEvent e) {
    IdeView view = LangDataKeys.IDE_VIEW.getData(e.getDataContext());
    boolean enabled = LangDataKeys.PROJECT.getData(e.getDataContext()) != null && view != null && view.getDirectories().length > 0;
    e.getPresentation().setEnabled(enabled);
    e.getPresentation().setVisible(enabled);
  }

  public void actionPerformed(AnActionEvent e) {
    // Only the first selected directory is used, and the elements that invokeDialog returns are
    // dropped. The platform instead lets the user choose among several directories and selects the
    // created elements in the view.
    invokeDialog(LangDataKeys.PROJECT.getData(e.getDataContext()), LangDataKeys.IDE_VIEW.getData(e.getDataContext()).getDirectories()[0]);
  }

  public class MyInputValidator implements InputValidator {
    private final Project myProject;
    private final PsiDirectory myDirectory;
    private PsiElement[] myCreatedElements = PsiElement.EMPTY_ARRAY;

    public MyInputValidator(Project project, PsiDirectory directory) {
      myProject = project;
      myDirectory = directory;
    }

    public boolean checkInput(String inputString) { return inputString != null && !inputString.isBlank(); }

    public boolean canClose(String inputString) {
      if (!checkInput(inputString)) return false;
      WriteCommandAction.runWriteCommandAction(myProject, () -> {
        try {
          myCreatedElements = create(inputString, myDirectory);
        }
        catch (Exception ex) {
          Messages.showErrorDialog(myProject, String.valueOf(ex.getMessage()), getErrorTitle());
        }
      });
      return myCreatedElements.length > 0;
    }

    public PsiElement[] getCreatedElements() { return myCreatedElements; }
  }
}
