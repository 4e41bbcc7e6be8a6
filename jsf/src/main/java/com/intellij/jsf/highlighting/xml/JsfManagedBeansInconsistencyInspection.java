/*
 * Flags managed-property entries of faces-config whose name is not a writable property of the
 * enclosing managed bean's class. The visitor walks every XML tag and maps it to its DOM element.
 * It checks only a ManagedProperty whose parent is a ManagedBean, and it registers the problem on
 * the property-name tag, at ERROR level by default.
 */
package com.intellij.jsf.highlighting.xml;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.jsf.model.xml.managedBeans.ManagedBean;
import com.intellij.jsf.model.xml.managedBeans.ManagedProperty;
import com.intellij.jsf.resources.FacesInspectionsBundle;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.XmlRecursiveElementVisitor;
import com.intellij.psi.util.PropertyUtil;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomManager;

import org.jetbrains.annotations.NotNull;

/**
 * Reports managed properties that their bean's class cannot set: no setter of that name.
 */
public class JsfManagedBeansInconsistencyInspection extends LocalInspectionTool {

  @NotNull
  @Override
  public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, boolean isOnTheFly) {
    return new XmlRecursiveElementVisitor() {
      @Override
      public void visitXmlTag(XmlTag tag) {
        // Descends into the child tags; without this call the nested managed-property tags would
        // never be reached.
        super.visitXmlTag(tag);
        DomElement element = DomManager.getDomManager(tag.getProject()).getDomElement(tag);
        // A tag that maps to no DOM element gives null and fails both tests, so plain XML is
        // skipped.
        if (element instanceof ManagedProperty && element.getParent() instanceof ManagedBean) {
          ManagedProperty property = (ManagedProperty)element;
          PsiClass beanClass = ((ManagedBean)element.getParent()).getManagedBeanClass().getValue();
          String name = property.getPropertyName().getStringValue();
          // An unresolved bean class or a missing name skips the check. The map is keyed by
          // property name and built from setters only, so setName(String) yields "name", while a
          // property with only a getName() getter is still reported.
          if (beanClass != null && name != null && !PropertyUtil.getAllProperties(beanClass, true, false).containsKey(name)) {
            holder.registerProblem(property.getPropertyName().getXmlTag(),
                                   FacesInspectionsBundle.message("inspection.managed.property.has.no.setter", name, beanClass.getQualifiedName()));
          }
        }
      }
    };
  }

  @NotNull
  public String getShortName() {
    return "JsfManagedBeansInconsistencyInspection";
  }

  @NotNull
  public HighlightDisplayLevel getDefaultLevel() {
    return HighlightDisplayLevel.ERROR;
  }
}
