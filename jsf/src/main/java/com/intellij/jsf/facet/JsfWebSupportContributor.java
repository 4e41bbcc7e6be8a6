package com.intellij.jsf.facet;

import com.intellij.ide.fileTemplates.FileTemplate;
import com.intellij.ide.fileTemplates.FileTemplateManager;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.supportProvider.JavaeeFrameworkSupportContributionModel;
import com.intellij.javaee.supportProvider.JavaeeFrameworkSupportContributorBase;
import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.openapi.deployment.DeploymentUtil;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.IOException;

/**
 * Contributes to JSF setup when web framework support is added and the JSF core framework is
 * selected. If an index page was generated, its content is replaced with the jsf.xhtml J2EE
 * template and the file is renamed to index.xhtml. The run configuration's browser URL is then
 * pointed at that page.
 */
public class JsfWebSupportContributor extends JavaeeFrameworkSupportContributorBase {

  private static final Logger LOG = Logger.getInstance("#com.intellij.jsf.facet.JsfWebSupportContributor");

  @Override
  protected boolean isApplicable(final JavaeeFrameworkSupportContributionModel model) {
    return model.isFrameworkSelected(JsfCoreFrameworkType.ID);
  }

  @Override
  protected void setupWebFacet(final WebFacet webFacet, final JavaeeFrameworkSupportContributionModel model) {
    final VirtualFile indexJspFile = model.getIndexJspFile();
    if (indexJspFile != null) {
      final FileTemplate fileTemplate = FileTemplateManager.getInstance().getJ2eeTemplate("jsf.xhtml");
      try {
        // The template is filled in with the default template properties. An IOException from
        // saving or renaming is only logged, and the run configuration is still updated
        // afterwards.
        VfsUtil.saveText(indexJspFile, fileTemplate.getText(FileTemplateManager.getInstance().getDefaultProperties()));
        // the content is now XHTML, so give the file a matching name
        indexJspFile.rename(this, "index.xhtml");
      }
      catch (IOException e) {
        LOG.info(e);
      }
      final CommonModel runConfiguration = model.getRunConfiguration();
      if (runConfiguration != null) {
        String baseUrl = runConfiguration.getUrlToOpenInBrowser();
        // An empty URL falls back to the server's default browser URL before "index.xhtml" is
        // appended to it.
        if (StringUtil.isEmpty(baseUrl)){
          baseUrl = runConfiguration.getServerModel().getDefaultUrlForBrowser();
        }
        runConfiguration.setUrlToOpenInBrowser(DeploymentUtil.appendToPath(baseUrl, "index.xhtml"));
      }
    }
  }
}
