/*
 * Builds the JSF tool window: a single-selection tree whose structure is created from the shared
 * JsfViewSettings, plus a gear menu. Each gear toggle reads and writes one boolean flag of that
 * same settings object for one node type. getData answers the base class's keys first, then the
 * help id, then a navigation target taken from the first selected node.
 */
package com.intellij.jsf.toolWindow;

import com.intellij.javaee.ui.FrameworkToolWindowViewBase;
import com.intellij.jsf.resources.FacesUIBundle;
import com.intellij.jsf.toolWindow.tree.JsfTreeStructure;
import com.intellij.jsf.toolWindow.tree.actions.NodeTypesToggleAction;
import com.intellij.jsf.toolWindow.tree.nodes.JsfModelElementNode;
import com.intellij.jsf.toolWindow.tree.nodes.JsfNodeTypes;
import com.intellij.jsf.toolWindow.tree.nodes.JsfViewSettings;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.project.Project;
import com.intellij.pom.Navigatable;
import com.intellij.ui.treeStructure.SimpleTreeStructure;
import com.intellij.util.PlatformIcons;
import com.intellij.util.xml.DomElement;

import icons.J2EEIcons;
import icons.JsfIcons;

import java.util.Set;

import javax.swing.tree.TreeSelectionModel;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class JsfView extends FrameworkToolWindowViewBase {

  /**
   * The same instance is passed to JsfTreeStructure in the constructor and written by the gear
   * toggles, so both see the same flags.
   */
  private final JsfViewSettings myViewSettings;

  public JsfView(Project project, final JsfViewSettings viewSettings) {
    // The provider builds a new JsfTreeStructure for each request, always with the settings
    // captured from the constructor argument.
    super(project, new FrameworkToolWindowViewBase.FrameworkViewTreeStructureProvider() {

      public SimpleTreeStructure createTreeStructure(@NotNull Project project) {
        return new JsfTreeStructure(project, viewSettings);
      }
    });
    myViewSettings = viewSettings;
    initComponents();
    // Single selection matches getData, which looks only at the first selected element.
    myTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
  }

  /**
   * Every toggle pairs a node type with one settings flag: isSelected returns the flag and
   * setSelected stores the new state. The separator sets the libraries toggle apart from the
   * toggles for model elements.
   */
  protected void addGearActions(DefaultActionGroup actionGroup) {
    actionGroup.add(new NodeTypesToggleAction(myBuilder, JsfNodeTypes.LIBRARIES, FacesUIBundle.message("actions.show.libraries"),
                                              PlatformIcons.LIBRARY_ICON) {
      public boolean isSelected(final AnActionEvent e) {
        return myViewSettings.libraries;
      }

      public void setSelected(final boolean state) {
        myViewSettings.libraries = state;
      }
    });
    actionGroup.addSeparator();

    // The flag name in each anonymous class must match its JsfNodeTypes constant, otherwise a
    // toggle would show or change the wrong node type's visibility.
    actionGroup.add(new NodeTypesToggleAction(myBuilder, JsfNodeTypes.MANAGED_BEANS, FacesUIBundle.message("actions.show.managed.beans"),
                                              J2EEIcons.ManagedBean) {
      public boolean isSelected(final AnActionEvent e) {
        return myViewSettings.managed_beans;
      }

      public void setSelected(final boolean state) {
        myViewSettings.managed_beans = state;
      }
    });
    actionGroup.add(new NodeTypesToggleAction(myBuilder, JsfNodeTypes.CONVERTER, FacesUIBundle.message("actions.show.converters"),
                                              JsfIcons.Converter) {
      public boolean isSelected(final AnActionEvent e) {
        return myViewSettings.converter;
      }

      public void setSelected(final boolean state) {
        myViewSettings.converter = state;
      }
    });
    actionGroup.add(new NodeTypesToggleAction(myBuilder, JsfNodeTypes.COMPONENT, FacesUIBundle.message("actions.show.components"),
                                              JsfIcons.Component) {
      public boolean isSelected(final AnActionEvent e) {
        return myViewSettings.component;
      }

      public void setSelected(final boolean state) {
        myViewSettings.component = state;
      }
    });
    actionGroup.add(new NodeTypesToggleAction(myBuilder, JsfNodeTypes.RENDERER, FacesUIBundle.message("actions.show.renderers"),
                                              JsfIcons.Renderer) {
      public boolean isSelected(final AnActionEvent e) {
        return myViewSettings.renderer;
      }

      public void setSelected(final boolean state) {
        myViewSettings.renderer = state;
      }
    });
    actionGroup.add(new NodeTypesToggleAction(myBuilder, JsfNodeTypes.VALIDATOR, FacesUIBundle.message("actions.show.validators"),
                                              JsfIcons.Validator) {
      public boolean isSelected(final AnActionEvent e) {
        return myViewSettings.validator;
      }

      public void setSelected(final boolean state) {
        myViewSettings.validator = state;
      }
    });
    actionGroup.add(new NodeTypesToggleAction(myBuilder, JsfNodeTypes.LISTENER_FOR, FacesUIBundle.message("actions.show.listeners"),
                                              JsfIcons.Listener) {
      public boolean isSelected(final AnActionEvent e) {
        return myViewSettings.listener_for;
      }

      public void setSelected(final boolean state) {
        myViewSettings.listener_for = state;
      }
    });
  }

  /**
   * Keys the base class answers take precedence; this method only fills in the help id and the
   * navigation array.
   */
  @Override
  public Object getData(@NonNls String dataId) {
    Object object = super.getData(dataId);
    if (object != null) {
      return object;
    }
    else if (PlatformDataKeys.HELP_ID.is(dataId)) {
      // The help id is returned even when nothing is selected, because this check runs before the
      // selection is read.
      return "JSF_Tool_Window";
    }
    Set<Object> nodes = myBuilder.getSelectedElements();
    // With no selection, every remaining key yields null.
    if (nodes.isEmpty()) return null;

    // Only the first selected element counts; with single selection mode it is the only one.
    Object node = nodes.iterator().next();
    if (CommonDataKeys.NAVIGATABLE_ARRAY.is(dataId)) {
      if (node instanceof JsfModelElementNode) {
        JsfModelElementNode fwNode = (JsfModelElementNode)node;
        // A node that is no longer valid gives no navigation target, since its model element may
        // be stale.
        if (fwNode.isValid()) {
          Object element = fwNode.getModelElement();
          if (element instanceof Navigatable) {
            return new Navigatable[]{(Navigatable)element};
          } else if (element instanceof DomElement) {
            // A DOM element is navigated through its underlying XML element, which is cast to
            // Navigatable.
            return new Navigatable[]{(Navigatable)((DomElement)element).getXmlElement()};
          }
        }
      }
    }
    // Any other key, node type or model element falls through to null.
    return null;
  }
}
