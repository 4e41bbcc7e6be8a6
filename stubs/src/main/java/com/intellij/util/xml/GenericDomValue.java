// Stand-in for the IDE platform: a DOM element holding one value, converted from its text.
package com.intellij.util.xml;

public interface GenericDomValue<T> extends DomElement {
  String getStringValue();

  void setStringValue(String value);

  T getValue();

  void setValue(T value);
}
