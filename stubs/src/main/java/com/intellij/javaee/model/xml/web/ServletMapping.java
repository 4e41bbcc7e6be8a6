// Stand-in for the IDE platform: a servlet-mapping of web.xml.
package com.intellij.javaee.model.xml.web;

import com.intellij.util.xml.*;

import java.util.List;

public interface ServletMapping extends DomElement {
  GenericDomValue<String> getServletName();

  List<GenericDomValue<String>> getUrlPatterns();

  GenericDomValue<String> addUrlPattern();
}
