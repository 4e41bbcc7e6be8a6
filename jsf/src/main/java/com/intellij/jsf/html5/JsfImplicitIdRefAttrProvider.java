/*
 * Implements ImplicitIdRefProvider by returning a tag's id attribute from the JSF namespace, or
 * null if it has none.
 */
package com.intellij.jsf.html5;

import com.intellij.psi.impl.source.resolve.reference.impl.providers.ImplicitIdRefProvider;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlTag;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JsfImplicitIdRefAttrProvider implements ImplicitIdRefProvider {

  @Nullable
  public XmlAttribute getIdRefAttribute(@NotNull final XmlTag context) {
    // Only an id attribute bound to this exact namespace URI matches; a plain, unprefixed id
    // attribute is not returned.
    return context.getAttribute("id", "http://xmlns.jcp.org/jsf");
  }
}
