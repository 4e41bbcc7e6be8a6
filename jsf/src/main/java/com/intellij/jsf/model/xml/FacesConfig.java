/*
 * DOM root of a faces-config file, where each getter returns the list of one kind of child entry.
 * The merged root of FacesDomModel concatenates, across files, the results of every getter whose
 * return type is a List, so any List getter added here is merged the same way.
 */
package com.intellij.jsf.model.xml;

import com.intellij.jsf.model.xml.component.Component;
import com.intellij.jsf.model.xml.converter.JsfDomConverter;
import com.intellij.jsf.model.xml.flows.FlowDefinition;
import com.intellij.jsf.model.xml.managedBeans.ManagedBean;
import com.intellij.jsf.model.xml.navigationRules.NavigationRule;
import com.intellij.jsf.model.xml.renderKit.RenderKit;
import com.intellij.jsf.model.xml.validator.JsfDomValidator;
import com.intellij.util.xml.DomElement;

import java.util.List;

/**
 * The root of a faces-config file.
 */
public interface FacesConfig extends DomElement {
  List<ManagedBean> getManagedBeans();

  List<NavigationRule> getNavigationRules();

  List<Component> getComponents();

  List<JsfDomConverter> getConverters();

  List<JsfDomValidator> getValidators();

  List<RenderKit> getRenderKits();

  List<FlowDefinition> getFlowDefinitions();
}
