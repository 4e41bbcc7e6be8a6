/*
 * Base reference provider whose subclasses name the attributes and build the references.
 * getReferencesByElement calls createReferences only for values that pass the name check and the
 * tag filter, and returns an empty array for all other values.
 */
package com.intellij.jsf.references;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.filters.ElementFilter;
import com.intellij.psi.filters.position.NamespaceFilter;
import com.intellij.psi.filters.position.ParentElementFilter;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.util.ProcessingContext;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

/**
 * Makes the references of the values of the attributes that getAttributeNames() names, on the tags
 * that getElementFilter() accepts.
 */
public abstract class JsfXmlAttributeReferencesProvider extends PsiReferenceProvider {

  /**
   * By default, tags of the JSF html namespace, in either spelling.
   */
  public ElementFilter getElementFilter() {
    // Level 2 tests the value's grandparent, which is the tag, because the value's parent is the
    // attribute.
    return new ParentElementFilter(new NamespaceFilter("http://java.sun.com/jsf/html", "http://xmlns.jcp.org/jsf/html"), 2);
  }

  public abstract String[] getAttributeNames();

  protected abstract PsiReference[] createReferences(@NotNull XmlAttributeValue xmlAttributeValue, ProcessingContext context);

  @NotNull
  public PsiReference[] getReferencesByElement(@NotNull PsiElement element, @NotNull ProcessingContext context) {
    // The attribute is matched by its local name, so its prefix is ignored. With names {"action"},
    // the value of action on an h:commandButton passes, while the same attribute on a plain div
    // fails the namespace filter.
    if (element instanceof XmlAttributeValue && element.getParent() instanceof XmlAttribute &&
        Arrays.asList(getAttributeNames()).contains(((XmlAttribute)element.getParent()).getLocalName()) &&
        getElementFilter().isAcceptable(element, element)) {
      return createReferences((XmlAttributeValue)element, context);
    }
    return PsiReference.EMPTY_ARRAY;
  }
}
