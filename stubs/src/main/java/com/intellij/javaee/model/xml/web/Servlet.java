// Stand-in for the IDE platform: a servlet of web.xml.
package com.intellij.javaee.model.xml.web;

import com.intellij.util.xml.*;

public interface Servlet extends DomElement {
  GenericDomValue<String> getServletName();

  GenericDomValue<String> getServletClass();

  GenericDomValue<Integer> getLoadOnStartup();
}
