// Stand-in for the IDE platform: a framework tool window: a tree of the structure that the provider makes,
// with gear actions.
package com.intellij.javaee.ui;

import com.intellij.openapi.actionSystem.*;
import com.intellij.openapi.project.Project;
import com.intellij.ui.treeStructure.*;

import javax.swing.*;
import java.awt.BorderLayout;

public abstract class FrameworkToolWindowViewBase extends JPanel implements DataProvider {
  private final Project myProject;
  private final FrameworkViewTreeStructureProvider myProvider;
  protected JTree myTree;
  protected SimpleTreeBuilder myBuilder;
  private final DefaultActionGroup myGearActions = new DefaultActionGroup();

  protected FrameworkToolWindowViewBase(Project project, FrameworkViewTreeStructureProvider provider) {
    super(new BorderLayout());
    myProject = project;
    myProvider = provider;
  }

  protected void initComponents() {
    myTree = new JTree();
    myBuilder = new SimpleTreeBuilder(myTree, myProvider.createTreeStructure(myProject));
    add(new JScrollPane(myTree), BorderLayout.CENTER);
    addGearActions(myGearActions);
  }

  protected void addGearActions(DefaultActionGroup group) { }

  public DefaultActionGroup getGearActions() { return myGearActions; }

  public JTree getTree() { return myTree; }

  public Object getData(String dataId) { return null; }

  public abstract static class FrameworkViewTreeStructureProvider {
    public abstract SimpleTreeStructure createTreeStructure(Project project);
  }
}
