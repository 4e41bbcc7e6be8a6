/*
 * Supplies EL implicit variables per file: an XML file that has a composite interface tag gets the
 * single variable CompositeComponentImplicitVariable builds for it, and every other file gets an
 * empty list.
 */
package com.intellij.jsf.composite.implementation;

import com.intellij.javaee.el.ELImplicitVariablesProvider;
import com.intellij.jsf.composite.CompositeUtil;
import com.intellij.psi.PsiFile;
import com.intellij.psi.jsp.JspImplicitVariable;
import com.intellij.psi.xml.XmlFile;

import java.util.Collection;
import java.util.Collections;

/**
 * Offers the "cc" variable in composite component files, those with a composite interface.
 */
public class CompositeComponentImplicitVariableProvider implements ELImplicitVariablesProvider {
  public Collection<? extends JspImplicitVariable> getImplicitVariables(PsiFile file) {
    if (file instanceof XmlFile && CompositeUtil.findInterfaceTag((XmlFile)file) != null) {
      return Collections.singletonList(CompositeComponentImplicitVariable.create((XmlFile)file));
    }
    return Collections.emptyList();
  }
}
