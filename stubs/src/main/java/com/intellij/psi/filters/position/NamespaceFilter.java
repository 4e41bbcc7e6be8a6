// Stand-in for the IDE platform: accepts tags of the given namespaces.
package com.intellij.psi.filters.position;

import com.intellij.psi.PsiElement;
import com.intellij.psi.filters.ElementFilter;
import com.intellij.psi.xml.XmlTag;

import java.util.List;

public class NamespaceFilter implements ElementFilter {
  private final List<String> myNamespaces;

  public NamespaceFilter(String... namespaces) { myNamespaces = List.of(namespaces); }

  public boolean isAcceptable(Object element, PsiElement context) { return element instanceof XmlTag && myNamespaces.contains(((XmlTag)element).getNamespace()); }
}
