// Stand-in for the IDE platform: converts "true" and "false".
package com.intellij.util.xml.converters.values;

import com.intellij.util.xml.*;

/**
 * allowEmpty is ignored here, unlike the platform; empty text gives null.
 */
public class BooleanValueConverter extends Converter<Boolean> {
  public BooleanValueConverter(boolean allowEmpty) { }

  public Boolean fromString(String s, ConvertContext context) {
    return s == null ? null : s.trim().equalsIgnoreCase("true") ? Boolean.TRUE : s.trim().equalsIgnoreCase("false") ? Boolean.FALSE : null;
  }

  public String toString(Boolean value, ConvertContext context) { return String.valueOf(value); }

  public String getErrorMessage(String s, ConvertContext context) { return "Boolean value expected: '" + s + "'"; }
}
