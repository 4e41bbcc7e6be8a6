// Stand-in for the IDE platform: an action that creates a file from a template of the kind picked in its dialog
// (the runner's --input and --kind).
package com.intellij.ide.actions;

import com.intellij.ide.IdeView;
import com.intellij.ide.fileTemplates.FileTemplate;
import com.intellij.openapi.actionSystem.*;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.psi.*;
import com.intellij.util.IncorrectOperationException;
import host.Ide;

import javax.swing.Icon;

public abstract class CreateFileFromTemplateAction extends AnAction {
  protected CreateFileFromTemplateAction(String text, String description, Icon icon) { super(text, description, icon); }

  protected abstract PsiFile createFile(String name, String templateName, PsiDirectory dir);

  protected abstract void buildDialog(Project project, PsiDirectory directory, CreateFileFromTemplateDialog.Builder builder);

  protected abstract String getActionName(PsiDirectory directory, String newName, String templateName);

  protected boolean isAvailable(DataContext dataContext) {
    return LangDataKeys.PROJECT.getData(dataContext) != null && LangDataKeys.IDE_VIEW.getData(dataContext) != null;
  }

  public void update(AnActionEvent e) {
    boolean available = isAvailable(e.getDataContext());
    e.getPresentation().setEnabled(available);
    e.getPresentation().setVisible(available);
  }

  public void actionPerformed(AnActionEvent e) {
    Project project = LangDataKeys.PROJECT.getData(e.getDataContext());
    IdeView view = LangDataKeys.IDE_VIEW.getData(e.getDataContext());
    PsiDirectory directory = view.getDirectories()[0];
    CreateFileFromTemplateDialog.Builder builder = new CreateFileFromTemplateDialog.Builder();
    buildDialog(project, directory, builder);
    String name = Ide.answer("--input");
    String kind = Ide.answer("--kind");
    // When --kind is not given, the first kind added to the builder is used, because myKinds keeps
    // the order in which kinds were added.
    String template = builder.myKinds.get(kind != null ? kind : builder.myKinds.keySet().iterator().next());
    // The created file is not opened in an editor, unlike the platform, which opens it.
    if (name != null && !name.isBlank() && template != null) createFile(name, template, directory);
  }

  public PsiFile createFileFromTemplate(String name, FileTemplate template, PsiDirectory dir) {
    String extension = template.getName().substring(template.getName().lastIndexOf('.'));
    try {
      PsiFile file = dir.createFile(name.endsWith(extension) ? name : name + extension);
      // The template text is written as it is, with no ${...} properties filled in, unlike the
      // platform, which fills them in.
      file.setText(template.getText());
      return file;
    }
    catch (IncorrectOperationException e) {
      Messages.showErrorDialog(dir.getProject(), e.getMessage(), "Cannot Create File");
      return null;
    }
  }
}
