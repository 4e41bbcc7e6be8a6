package com.intellij.jsf.facet;

import com.intellij.facet.ui.FacetBasedFrameworkSupportProvider;
import com.intellij.framework.addSupport.FrameworkSupportInModuleConfigurable;
import com.intellij.framework.addSupport.FrameworkSupportInModuleProvider;
import com.intellij.framework.library.DownloadableLibraryService;
import com.intellij.framework.library.LibraryBasedFrameworkSupportProvider;
import com.intellij.framework.library.LibraryBasedFrameworkType;
import com.intellij.ide.fileTemplates.FileTemplate;
import com.intellij.ide.fileTemplates.FileTemplateManager;
import com.intellij.ide.util.frameworkSupport.FrameworkSupportModel;
import com.intellij.javaee.web.WebRoot;
import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.jsf.library.JsfLibraryType;
import com.intellij.jsf.utils.JsfCommonUtils;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ModifiableModelsProvider;
import com.intellij.openapi.roots.ModifiableRootModel;
import com.intellij.openapi.roots.ui.configuration.libraries.CustomLibraryDescription;
import com.intellij.openapi.startup.StartupManager;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JsfCoreFrameworkType extends LibraryBasedFrameworkType {
  /**
   * Framework id that JsfWebSupportContributor checks to detect that JSF was selected.
   */
  public static String ID = "jsf:core";


  public JsfCoreFrameworkType() {
    super(ID, JsfLibraryType.class);
  }

  @Override
  @NotNull
  public String getPresentableName() {
    return "JSF";
  }

  @Override
  @Nullable
  public String getUnderlyingFrameworkTypeId() {
    // Places JSF support under Web facet support in the framework list.
    return FacetBasedFrameworkSupportProvider.getProviderId(WebFacet.ID);
  }

  @NotNull
  @Override
  public FrameworkSupportInModuleProvider createProvider() {
    return new LibraryBasedFrameworkSupportProvider(this, getLibraryTypeClass()) {
      @NotNull
      @Override
      public FrameworkSupportInModuleConfigurable createConfigurable(@NotNull FrameworkSupportModel model) {
        return new MyGenerateConfigurable();
      }
    };
  }

  @Nullable
  private static String getWebInfPath(@NotNull WebFacet webFacet) {
    final List<WebRoot> webRoots = webFacet.getWebRoots();

    for (WebRoot webRoot : webRoots) {
      VirtualFile file = webRoot.getFile();
      if (file != null) {
        file = file.findChild("WEB-INF");
        if (file != null) {
          return webRoot.getDirectoryUrl() + "/WEB-INF/";
        }
      }
    }
    return webFacet.getWebRoots().get(0).getDirectoryUrl() + "/WEB-INF/";


  }

  /**
   * Creates the file only when it is absent and a template is found. Only a newly written file is
   * registered in web.xml.
   */
  private static void createFacesConfigXmlInWriteCommandAction(@NotNull final WebFacet webFacet, @NotNull final String path) {
    final Module module = webFacet.getModule();
    new WriteCommandAction.Simple(module.getProject()) {
      protected void run() {
        try {
          File configFile = new File(FileUtil.toSystemDependentName(path));
          if (!configFile.exists()) {
            FileTemplate template = FileTemplateManager.getInstance().getJ2eeTemplate(chooseFileTemplate(module));
            if (template != null) {
              FileUtil.createIfDoesntExist(configFile);
              VirtualFile outFile = LocalFileSystem.getInstance().refreshAndFindFileByIoFile(configFile);
              if (outFile != null) {
                String text = template.getText();
                VfsUtil.saveText(outFile, text);
                AddFacesSupportUtil.write2WebXml(webFacet, outFile);
              }
            }
          }
        }
        catch (IOException e) {
        }
      }
    }.execute();


  }

  /**
   * Uses the 2.2 template for JSF 2.2 modules and the 2.0 template for every other version.
   */
  private static String chooseFileTemplate(Module module) {
    if (JsfCommonUtils.isJsf_2_2(module)) {
      return "faces-config.2_2.xml";
    }
    return "faces-config.2_0.xml";
  }

  private class MyGenerateConfigurable extends FrameworkSupportInModuleConfigurable {
    private JCheckBox myCreateFacesXml = new JCheckBox("Create faces-config.xml");
    private JCheckBox myCreateIndexXhtml = new JCheckBox("Create index.xhtml");


    private MyGenerateConfigurable() {
    }

    public JComponent createComponent() {
      JPanel panel = new JPanel(new GridBagLayout());
      GridBagConstraints gc = new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                                                     GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
      panel.add(myCreateFacesXml, gc);
      // Creating faces-config.xml is selected by default.
      myCreateFacesXml.setSelected(true);

      return panel;
    }

    @Override
    public void addSupport(@NotNull final Module module,
                           @NotNull ModifiableRootModel rootModel,
                           @NotNull final ModifiableModelsProvider modifiableModelsProvider) {

      Project project = module.getProject();
      if (myCreateFacesXml.isSelected()) {
        // Runs once the project is initialized, not during this call.
        StartupManager.getInstance(project).runWhenProjectIsInitialized(new Runnable() {
          @Override
          public void run() {
            String path = null;

            // Only a Web facet named "Web" is found. Without it, no config file is created.
            final WebFacet webFacet = modifiableModelsProvider.getFacetModifiableModel(module).findFacet(WebFacet.ID, "Web");

            if (webFacet != null) {
              path = getWebInfPath(webFacet);
            }

            if (path != null) {
              String facesConfigXmlPath = VfsUtilCore.urlToPath(path + "faces-config.xml");
              createFacesConfigXmlInWriteCommandAction(webFacet, facesConfigXmlPath);
            }
          }
        });
      }
    }


    @Override
    public CustomLibraryDescription createLibraryDescription() {
      return DownloadableLibraryService.getInstance().createDescriptionForType(getLibraryTypeClass());
    }
  }

}
