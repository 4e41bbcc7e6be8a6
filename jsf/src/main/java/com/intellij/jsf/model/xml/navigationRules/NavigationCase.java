/*
 * One case of a navigation rule: an outcome string and the view path that it leads to.
 */
package com.intellij.jsf.model.xml.navigationRules;

import com.intellij.openapi.paths.PathReference;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericDomValue;

public interface NavigationCase extends DomElement {
  GenericDomValue<String> getFromOutcome();

  GenericDomValue<PathReference> getToViewId();
}
