/*
 * Tree node for a managed bean declared in faces-config XML, labelled by its managed-bean-name
 * with its class as extra text. Its children are one JsfDomManagedPropertyNode per managed
 * property, built fresh on every getChildren call.
 */
package com.intellij.jsf.toolWindow.tree.nodes;

import com.intellij.jsf.model.xml.managedBeans.ManagedBean;
import com.intellij.jsf.model.xml.managedBeans.ManagedProperty;
import com.intellij.jsf.model.xml.managedBeans.PropertyBean;
import com.intellij.ui.treeStructure.SimpleNode;

import icons.J2EEIcons;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

class JsfDomManagedBeanNode extends JsfDomModelElementNode<ManagedBean> {

  private final ManagedBean myDomManagedBean;

  public JsfDomManagedBeanNode(@NotNull ManagedBean domManagedBean, final SimpleNode parent) {
    // The project is taken from the bean's DOM manager, so the constructor needs no separate
    // project argument.
    super(domManagedBean.getManager().getProject(), parent, domManagedBean, J2EEIcons.ManagedBean);
    myDomManagedBean = domManagedBean;
  }

  @Override
  protected String getActualNodeName() {
    return myDomManagedBean.getManagedBeanName().getValue();
  }

  @Override
  protected String getNodeTextExt() {
    return myDomManagedBean.getManagedBeanClass().getStringValue();
  }

  public SimpleNode[] getChildren() {
    final List<JsfDomModelElementNode<ManagedProperty>> nodes = new ArrayList<>();
    // Only beans that are also PropertyBean carry managed properties; any other bean yields an
    // empty array and stays a leaf.
    if (myDomManagedBean instanceof PropertyBean) {
      final List<ManagedProperty> managedProperties = ((PropertyBean)myDomManagedBean).getManagedProperties();
      for (ManagedProperty managedProperty : managedProperties) {
        nodes.add(new JsfDomManagedPropertyNode(getProject(), this, managedProperty));
      }
    }
    return nodes.toArray(new SimpleNode[nodes.size()]);
  }
}
