// Stand-in for the IDE platform: web page actions are offered in directories inside a web root.
package com.intellij.javaee.module.view.web;

import com.intellij.ide.IdeView;
import com.intellij.javaee.web.WebUtil;
import com.intellij.openapi.actionSystem.*;
import com.intellij.psi.PsiDirectory;

public class WebPageActionGroup {
  public static boolean isAvailable(DataContext dataContext) {
    IdeView view = LangDataKeys.IDE_VIEW.getData(dataContext);
    if (view == null) return false;
    for (PsiDirectory directory : view.getDirectories()) {
      if (WebUtil.isInsideWebRoots(directory.getVirtualFile(), directory.getProject())) return true;
    }
    return false;
  }
}
