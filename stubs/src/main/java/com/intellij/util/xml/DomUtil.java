// Stand-in for the IDE platform: DOM helpers.
package com.intellij.util.xml;

import java.util.List;

public class DomUtil {
  public static <T> List<T> getChildrenOfType(DomElement parent, Class<T> type) {
    return host.DomProxy.childrenOfType(parent, type);
  }

  public static boolean hasXml(DomElement element) { return element.getXmlElement() != null; }
}
