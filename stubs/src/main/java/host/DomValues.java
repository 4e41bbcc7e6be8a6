// Stand-in for the IDE platform: converts DOM values by their type (String, Integer, Boolean).
package host;

import java.lang.reflect.Type;

public final class DomValues {
  private DomValues() {
  }

  public static Object fromString(DomProxy value, String text) {
    if (text == null) return null;
    Type type = value.valueType();
    if (type == Integer.class) {
      try {
        return Integer.valueOf(text.trim());
      }
      catch (NumberFormatException e) {
        return null;
      }
    }
    if (type == Boolean.class) return text.equals("true") ? Boolean.TRUE : text.equals("false") ? Boolean.FALSE : null;
    return text;
  }

  public static String toString(Object value) {
    return value == null ? null : String.valueOf(value);
  }
}
