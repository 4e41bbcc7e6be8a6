// Stand-in for the IDE platform: a context-param or init-param of web.xml.
package com.intellij.javaee.model.xml;

import com.intellij.util.xml.*;

public interface ParamValue extends DomElement {
  GenericDomValue<String> getParamName();

  GenericDomValue<String> getParamValue();
}
