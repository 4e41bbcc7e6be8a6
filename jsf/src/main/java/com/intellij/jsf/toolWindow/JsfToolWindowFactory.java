package com.intellij.jsf.toolWindow;

import com.intellij.jsf.JsfProjectComponent;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowFactory;

/**
 * Makes the JSF tool window, shown as the project's saved view settings say.
 */
public class JsfToolWindowFactory implements ToolWindowFactory {
  public void createToolWindowContent(Project project, ToolWindow toolWindow) {
    toolWindow.setContent(new JsfView(project, JsfProjectComponent.getInstance(project).getState().viewSettings));
  }
}
