// Stand-in for the IDE platform: the standard languages.
package com.intellij.lang;

public class StdLanguages {
  public static final Language JSPX = new Language("JSPX");
}
