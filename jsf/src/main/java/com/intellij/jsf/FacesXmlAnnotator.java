/*
 * Flags a context-param in a web deployment descriptor when it names javax.faces.CONFIG_FILES and
 * its comma-separated value lists the same entry more than once. Each XML tag is mapped to its DOM
 * model element, and only matching params are checked. The warning covers the text of the value
 * tag.
 */
package com.intellij.jsf;

import com.intellij.javaee.model.xml.ParamValue;
import com.intellij.jsf.resources.FacesBundle;
import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.lang.annotation.Annotator;
import com.intellij.psi.PsiElement;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class FacesXmlAnnotator implements Annotator {

  public void annotate(@NotNull PsiElement psiElement, @NotNull AnnotationHolder holder) {
    if (!(psiElement instanceof XmlTag)) {
      return;
    }

    XmlTag tag = (XmlTag)psiElement;
    DomElement element = DomManager.getDomManager(tag.getProject()).getDomElement(tag);
    // The DOM lookup can return null or another element type; the instanceof test drops both cases
    // before the cast.
    if (element instanceof ParamValue && "context-param".equals(element.getXmlElementName())) {
      ParamValue param = (ParamValue)element;
      if ("javax.faces.CONFIG_FILES".equals(param.getParamName().getStringValue())) {
        String string = param.getParamValue().getStringValue();
        if (string != null) {
          // Entries are not trimmed, so "a.xml, a.xml" counts as two different entries. Trailing
          // empty entries are dropped by split.
          String[] pieces = string.split(",");
          Set<String> set = new HashSet<String>(Arrays.asList(pieces));
          // A duplicate shrinks the set below the piece count: for "a,b,a" there are 3 pieces but
          // the set holds 2, so the warning is raised.
          if (set.size() < pieces.length) {
            XmlTag valueTag = param.getParamValue().getXmlTag();
            assert valueTag != null;
            holder.createWarningAnnotation(valueTag.getValue().getTextRange(), FacesBundle.message("warning.values.are.duplicated"));
          }
        }
      }
    }
  }

}
