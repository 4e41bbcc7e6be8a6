/*
 * Action that creates a JSF or Facelets XHTML page from a J2EE file template. buildDialog offers
 * two kinds, and the template name of the chosen kind is passed to createFile. createFile looks
 * that template up and builds the file in the chosen directory. isAvailable shows the action only
 * where the web page action group allows it.
 */
package com.intellij.jsf.actions;

import com.intellij.ide.actions.CreateFileFromTemplateAction;
import com.intellij.ide.actions.CreateFileFromTemplateDialog;
import com.intellij.ide.fileTemplates.FileTemplate;
import com.intellij.ide.fileTemplates.FileTemplateManager;
import com.intellij.javaee.module.view.web.WebPageActionGroup;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.fileTypes.StdFileTypes;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiFile;

public class CreateJsfAction extends CreateFileFromTemplateAction {

  public CreateJsfAction() {
    super("JSF/Facelets", "Creates new Create JSF/Facelets page", StdFileTypes.XHTML.getIcon());
  }

  protected PsiFile createFile(String name, String templateName, PsiDirectory dir) {
    final FileTemplateManager templateManager = FileTemplateManager.getInstance();
    final FileTemplate template = templateManager.getJ2eeTemplate(templateName);
    // The assert catches a missing template only when assertions are enabled; otherwise a null
    // template is passed on to createFileFromTemplate.
    assert template != null : "Cannot find " + templateName;
    return this.createFileFromTemplate(name, template, dir);
  }

  protected void buildDialog(final Project project, final PsiDirectory directory, final CreateFileFromTemplateDialog.Builder builder) {
    // Each kind's last argument ("jsf.xhtml" or "facelets.xhtml") is the template name that
    // createFile receives for the kind the user selects.
    builder.setTitle("Create JSF/Facelets page")
      .addKind("JSF file", StdFileTypes.XHTML.getIcon(), "jsf.xhtml")
      .addKind("Facelets file", StdFileTypes.XHTML.getIcon(), "facelets.xhtml");
  }

  protected String getActionName(PsiDirectory directory, String newName, String templateName) {
      return "Create JSF/Facelets";
  }

  @Override
  protected boolean isAvailable(DataContext dataContext) {
    // Availability is delegated entirely to the web page action group, so this action appears in
    // the same contexts as the other web page creation actions.
    return WebPageActionGroup.isAvailable(dataContext);
  }
}
