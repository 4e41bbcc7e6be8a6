/*
 * Registers a JSF framework type, backed by the JsfLibraryType library class, beneath web facet
 * support in the add-framework flow. Its provider keeps the library-based behaviour and swaps in a
 * configurable whose panel holds a faces-config.xml checkbox. When that box is ticked, addSupport
 * defers a task until the project is initialized. The task finds the web facet named "Web",
 * derives a WEB-INF URL from its web roots and writes faces-config.xml from a J2EE template picked
 * by JSF version. That write runs inside a write command action, and the library description comes
 * from the downloadable library service for the same library type class.
 */
package com.intellij.jsf.facet;

import com.intellij.facet.FacetModel;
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
import com.intellij.jsf.resources.FacesBundle;
import com.intellij.jsf.utils.JsfCommonUtils;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ModifiableModelsProvider;
import com.intellij.openapi.roots.ModifiableRootModel;
import com.intellij.openapi.roots.ui.configuration.libraries.CustomLibraryDescription;
import com.intellij.openapi.startup.StartupManager;
import com.intellij.openapi.ui.Messages;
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

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JsfCoreFrameworkType extends LibraryBasedFrameworkType {
    /**
     * Identifier passed to the superclass constructor together with the JsfLibraryType class.
     */
    public static
    @NonNls
    String ID = "jsf:core";

    public JsfCoreFrameworkType() {
        super(ID, JsfLibraryType.class);
    }

    @NotNull
    public String getPresentableName() {
        return "JSF";
    }

    @Nullable
    public String getUnderlyingFrameworkTypeId() {
        // Names the web facet's support provider as the underlying framework, so JSF support is
        // placed beneath web support.
        return FacetBasedFrameworkSupportProvider.getProviderId(WebFacet.ID);
    }

    @NotNull
    public FrameworkSupportInModuleProvider createProvider() {
        // Only the configurable is overridden; each createConfigurable call builds a new panel
        // with its own checkbox state.
        return new LibraryBasedFrameworkSupportProvider(this, getLibraryTypeClass()) {
            @NotNull
            public FrameworkSupportInModuleConfigurable createConfigurable(@NotNull FrameworkSupportModel model) {
                return new MyGenerateConfigurable();
            }
        };
    }

    @Nullable
    private static String getWebInfPath(@NotNull WebFacet webFacet) {
        for (WebRoot webRoot : webFacet.getWebRoots()) {
            final VirtualFile virtualFile = webRoot.getFile();
            if(virtualFile != null) {
                if (virtualFile.findChild("WEB-INF") != null) {
                    return webRoot.getDirectoryUrl() + "/WEB-INF/";
                }

            }
        }
        // With no web roots there is nowhere to put the file, and null makes the caller skip
        // creation.
        if (webFacet.getWebRoots().isEmpty()) {
            return null;
        }
        // no root has WEB-INF yet: fall back to the first web root
        return webFacet.getWebRoots().get(0).getDirectoryUrl() + "/WEB-INF/";
    }

    /**
     * Writes faces-config.xml at this local path from the JSF template and then registers it in
     * web.xml. Nothing happens if the file already exists or the template is not found; a failed
     * write shows an error dialog. The work runs inside a write command action because it changes
     * files.
     */
    private static void createFacesConfigXmlInWriteCommandAction(@NotNull final WebFacet webFacet, @NotNull final String path) {
        final Module module = webFacet.getModule();
        new WriteCommandAction.Simple(module.getProject()) {

            protected void run() {
                try {
                    // The path comes from a URL with forward slashes, so it is converted to
                    // platform separators before building the File.
                    final File f = new File(FileUtil.toSystemDependentName(path));
                    if (!f.exists()) {
                        final String templateName = chooseFileTemplate(module);
                        final FileTemplateManager manager = FileTemplateManager.getInstance(module.getProject());
                        final FileTemplate template = manager.getJ2eeTemplate(templateName);
                        if (template != null) {
                            FileUtil.createIfDoesntExist(f);
                            final LocalFileSystem lfs = LocalFileSystem.getInstance();
                            // Refreshing makes the just-created file visible to the virtual file
                            // system; if it still can't be found, no text is saved and web.xml is
                            // left unchanged.
                            final VirtualFile vFile = lfs.refreshAndFindFileByIoFile(f);
                            if(vFile != null) {
                                final String text = template.getText();
                                VfsUtil.saveText(vFile, text);
                                AddFacesSupportUtil.write2WebXml(webFacet, vFile);
                            }
                        }
                    }
                }
                catch (final IOException e) {
                    // The error dialog is queued with invokeLater rather than shown from inside
                    // the running write command.
                    ApplicationManager.getApplication().invokeLater(new Runnable() {
                        public void run() {
                            Messages.showErrorDialog(module.getProject(), e.getMessage(), FacesBundle.message("error.cannot.create.faces.config.title"));
                        }
                    });
                }
            }
        }.execute();
    }

    /**
     * Panel and action for the add-support step: createComponent lays out the faces-config
     * checkbox, and addSupport reads its state to decide whether the file is generated.
     */
    private class MyGenerateConfigurable extends FrameworkSupportInModuleConfigurable {
        private JCheckBox myCreateFacesXml;
        private JCheckBox myCreateIndexXhtml;

        MyGenerateConfigurable() {
            myCreateFacesXml = new JCheckBox("Create faces-config.xml");
            myCreateIndexXhtml = new JCheckBox("Create index.xhtml");
        }

        public JComponent createComponent() {
            final JPanel jPanel = new JPanel(new GridBagLayout());
            // Column 0 with a RELATIVE row, so each added component goes below the previous one,
            // anchored top-left with no fill or padding.
            final GridBagConstraints gc = new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 1, 1.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
            jPanel.add(myCreateFacesXml, gc);
            // Preselected, so faces-config.xml is created unless the user clears the box.
            myCreateFacesXml.setSelected(true);
            return jPanel;
        }

        public void addSupport(@NotNull final Module module, @NotNull final ModifiableRootModel rootModel, @NotNull final ModifiableModelsProvider modifiableModelsProvider) {
            final Project project = module.getProject();
            if(myCreateFacesXml.isSelected()) {
                // The work is not done during addSupport itself; it is deferred with
                // runWhenProjectIsInitialized and runs once the project is initialized.
                StartupManager.getInstance(project).runWhenProjectIsInitialized(new Runnable() {
                    public void run() {
                        String path = null;
                        // The facet is looked up in the provider's modifiable facet model by
                        // WebFacet.ID and the exact name "Web"; under any other name it is not
                        // found, path stays null and nothing is created.
                        final FacetModel model = modifiableModelsProvider.getFacetModifiableModel(module);
                        final WebFacet webFacet = model.findFacet(WebFacet.ID, "Web");
                        if(webFacet != null) {
                            path = getWebInfPath(webFacet);
                        }
                        if (path != null) {
                            final String facesConfigXmlPath = VfsUtilCore.urlToPath(path + "faces-config.xml");
                            createFacesConfigXmlInWriteCommandAction(webFacet, facesConfigXmlPath);
                        }
                    }

                });
            }
        }

        public CustomLibraryDescription createLibraryDescription() {
            // Offers the downloadable description for the same library class the framework type
            // was built with.
            return DownloadableLibraryService.getInstance().createDescriptionForType(getLibraryTypeClass());
        }
    }

    /**
     * Picks the 2.2 template when JsfCommonUtils reports the module as JSF 2.2, and the 2.0
     * template in every other case.
     */
    private static String chooseFileTemplate(Module module) {
        if (JsfCommonUtils.isJsf_2_2(module)) {
            return "faces-config.2_2.xml";
        }
        return "faces-config.2_0.xml";
    }
}
