// Stand-in for the IDE platform: string helpers.
package com.intellij.openapi.util.text;

import java.util.*;

public class StringUtil {
  public static boolean isEmpty(String s) { return s == null || s.isEmpty(); }

  public static boolean isEmptyOrSpaces(String s) { return s == null || s.isBlank(); }

  /**
   * Always lowers the first letter; the platform keeps names starting with two capitals.
   */
  public static String decapitalize(String s) { return isEmpty(s) ? s : Character.toLowerCase(s.charAt(0)) + s.substring(1); }

  public static String capitalize(String s) { return isEmpty(s) ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1); }

  /** The non-empty pieces between separators. */
  public static List<String> split(String s, String separator) {
    List<String> result = new ArrayList<>();
    for (String piece : s.split(java.util.regex.Pattern.quote(separator))) if (!piece.isEmpty()) result.add(piece);
    return result;
  }
}
