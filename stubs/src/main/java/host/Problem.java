// Stand-in for the IDE platform: one mark in a file: its level, range, message and fixes.
package host;

import com.intellij.openapi.util.TextRange;

import java.util.*;

public class Problem {
  public final String level;
  public final TextRange range;
  public final String message;
  public final List<Fix> fixes = new ArrayList<>();

  public Problem(String level, TextRange range, String message) {
    this.level = level;
    this.range = range;
    this.message = message;
  }

  /** A quick fix by name, and what applying it does. */
  public static class Fix {
    public final String name;
    public final Runnable apply;

    public Fix(String name, Runnable apply) {
      this.name = name;
      this.apply = apply;
    }
  }
}
