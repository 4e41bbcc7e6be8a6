// Stand-in for the IDE platform: converts a DOM value from and to its text.
package com.intellij.util.xml;

public abstract class Converter<T> {
  public abstract T fromString(String s, ConvertContext context);

  public abstract String toString(T t, ConvertContext context);

  public String getErrorMessage(String s, ConvertContext context) { return "Cannot convert '" + s + "'"; }
}
