// Stand-in for the IDE platform: converts numbers of a given type.
package com.intellij.util.xml.converters.values;

import com.intellij.util.xml.*;

/**
 * allowEmpty is ignored, unlike the platform; blank or unparsable text gives null.
 */
public class NumberValueConverter<T extends Number> extends Converter<T> {
  private final Class<T> myType;

  public NumberValueConverter(Class<T> type, boolean allowEmpty) { myType = type; }

  public T fromString(String s, ConvertContext context) {
    if (s == null) return null;
    try {
      return myType.cast(myType.getMethod("valueOf", String.class).invoke(null, s.trim()));
    }
    catch (ReflectiveOperationException e) {
      return null;
    }
  }

  public String toString(T value, ConvertContext context) { return String.valueOf(value); }

  public String getErrorMessage(String s, ConvertContext context) {
    return myType.getSimpleName() + " value expected: '" + s + "'";
  }
}
