// Stand-in for the IDE platform: a log, written to standard error.
package com.intellij.openapi.diagnostic;

public class Logger {
  private final String myCategory;

  private Logger(String category) { myCategory = category; }

  public static Logger getInstance(String category) { return new Logger(category); }

  public void info(Throwable t) { System.err.println(myCategory + ": " + t); }
}
