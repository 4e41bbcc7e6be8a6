/*
 * Action that creates a faces-config XML file and, when the file belongs to a web facet, registers
 * it in web.xml. invokeDialog asks for a name through an input validator, which calls create.
 * Before that, getDirectory may move the target from the chosen directory to the facet's default
 * web root. update hides the action unless the module has a web facet with a web root or a
 * selected directory lies inside the web roots. Both update and getDirectory rely on
 * getDefaultWebRootDirectory, which prefers the /WEB-INF root.
 */
package com.intellij.jsf.actions;

import com.intellij.ide.IdeView;
import com.intellij.ide.actions.CreateElementActionBase;
import com.intellij.javaee.web.WebRoot;
import com.intellij.javaee.web.WebUtil;
import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.jsf.facet.AddFacesSupportUtil;
import com.intellij.jsf.resources.FacesBundle;
import com.intellij.jsf.utils.JsfCommonUtils;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.fileTypes.StdFileTypes;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ex.ProjectRootManagerEx;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;

import icons.JsfIcons;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CreateFacesConfigAction extends CreateElementActionBase  {

  @NonNls public static final String DEFAUL_WEB_ROOT_NAME = "WEB-INF";

  public CreateFacesConfigAction() {
    super(FacesBundle.message("create.faces.congig.xml"), FacesBundle.message("create.faces.congig.xml"), JsfIcons.FacesConfig);
  }

  @NotNull
  protected PsiElement[] invokeDialog(Project project, PsiDirectory directory) {
    // The target directory is resolved before the dialog opens, so the validator creates the file
    // there rather than in the clicked directory.
    MyInputValidator validator = new MyInputValidator(project, getDirectory(directory));
    Messages.showInputDialog(project, FacesBundle.message("prompt.enter.new.faces.config.name"),
                             FacesBundle.message("create.faces.congig.xml"), Messages.getQuestionIcon(), "faces-config.xml", validator);
    return validator.getCreatedElements();
  }

  private static PsiDirectory getDirectory(PsiDirectory initialDir) {
    PsiDirectory current = null;
    Module module = getModule(initialDir);
    // Redirection happens only when the directory belongs to a module and is outside its web
    // roots. A directory already inside a web root is used as it is.
    if (module != null && !WebUtil.isInsideWebRoots(initialDir.getVirtualFile(), module.getProject())) {
      Collection<WebFacet> instances = WebFacet.getInstances(module);
      // The loop stops at the first facet that has any web root. If findDirectory returns null for
      // it, the fallback below uses the original directory.
      for (WebFacet webFacet : instances) {
        VirtualFile root = getDefaultWebRootDirectory(webFacet);
        if (root != null) {
          PsiManager psiManager = PsiManager.getInstance(module.getProject());
          current = psiManager.findDirectory(root);
          break;
        }
      }
    }
    if (current == null) {
      current = initialDir;
    }
    return current;
  }

  @NotNull
  protected PsiElement[] create(String newName, PsiDirectory directory) throws Exception {
    // getName adds the XML extension when needed, for example "my-faces" becomes "my-faces.xml".
    PsiFile file = directory.createFile(getName(newName));
    PsiDocumentManager documentManager = PsiDocumentManager.getInstance(directory.getProject());
    Document document = documentManager.getDocument(file);

    // The template text depends on the module containing the new file, which can be null if the
    // file is outside any module.
    String facesConfigTemplateText = JsfCommonUtils.getFacesConfigTemplateTextForModule(
        ModuleUtilCore.findModuleForPsiElement(file)
    );
    document.setText(facesConfigTemplateText);

    WebFacet webFacet = WebUtil.getWebFacet(file);
    if (webFacet != null) {
      // This registers the new file in the facet's web.xml. It runs only when the file belongs to
      // a web facet.
      AddFacesSupportUtil.write2WebXml(webFacet, file.getVirtualFile());
    }
    // Committing syncs the PSI with the template text written into the document before the new
    // element is returned.
    documentManager.commitAllDocuments();
    return new PsiElement[]{file};
  }

  @Nullable
  private static Module getModule(PsiDirectory directory) {
    return ProjectRootManagerEx.getInstanceEx(directory.getProject()).getFileIndex().getModuleForFile(directory.getVirtualFile());
  }

  protected String getErrorTitle() {
    return FacesBundle.message("cannot.create.faces.congig.xml");
  }

  protected String getCommandName() {
    return FacesBundle.message("create.faces.congig.xml");
  }

  protected String getActionName(PsiDirectory directory, String newName) {
    return FacesBundle.message("create.faces.congig.xml");
  }

  @Override
  public void update(AnActionEvent e) {
    // The base class decides enablement first; the checks below only ever disable the action
    // further, never enable it.
    super.update(e);

    Presentation presentation = e.getPresentation();
    if (presentation.isEnabled()) {
      DataContext dataContext = e.getDataContext();
      Module module = LangDataKeys.MODULE.getData(dataContext);
      IdeView view = LangDataKeys.IDE_VIEW.getData(dataContext);

      if (module != null && view != null) {
        Collection<WebFacet> webFacets = WebFacet.getInstances(module);
        for (WebFacet webFacet : webFacets) {
          VirtualFile root = getDefaultWebRootDirectory(webFacet);
          // Any facet with a web root is enough to keep the action visible, because getDirectory
          // can redirect into it.
          if (root != null) return;
        }

        for (PsiDirectory psiDirectory : view.getDirectories()) {
          if (WebUtil.isInsideWebRoots(psiDirectory.getVirtualFile(), module.getProject())) {
            return;
          }
        }
      }

      // This is reached when there is no module or view, or when no web root and no selected
      // directory inside one is found.
      presentation.setEnabled(false);
      presentation.setVisible(false);
    }
  }

  @Nullable
  private static VirtualFile getDefaultWebRootDirectory(@NotNull WebFacet webFacet) {
    List<WebRoot> roots = webFacet.getWebRoots();
    for (WebRoot root : roots) {
      // The URI is compared exactly with "/WEB-INF". If no root matches, the first root is used,
      // and null is returned when the facet has no roots.
      if (root.getURI().equals("/" + DEFAUL_WEB_ROOT_NAME)) {
        return root.getFile();
      }
    }

    if (!roots.isEmpty()) {
      return roots.get(0).getFile();
    }
    else {
      return null;
    }
  }

  private static String getName(String name) {
    FileType fileType = StdFileTypes.XML;
    // A name whose file type is already XML is kept unchanged, so "cfg.xml" stays as it is.
    if (FileTypeManager.getInstance().getFileTypeByFileName(name) == fileType) {
      return name;
    }
    else {
      return name + "." + fileType.getDefaultExtension();
    }
  }
}
