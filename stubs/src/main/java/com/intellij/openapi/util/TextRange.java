// Stand-in for the IDE platform: a range of text offsets, end exclusive.
package com.intellij.openapi.util;

public class TextRange {
  private final int myStart;
  private final int myEnd;

  /**
   * Unchecked here; the platform's TextRange rejects a negative start or a start past the end.
   */
  public TextRange(int start, int end) {
    myStart = start;
    myEnd = end;
  }

  public static TextRange from(int offset, int length) { return new TextRange(offset, offset + length); }

  public int getStartOffset() { return myStart; }

  public int getEndOffset() { return myEnd; }

  public int getLength() { return myEnd - myStart; }

  public String substring(String text) { return text.substring(myStart, myEnd); }

  public TextRange shiftRight(int delta) { return new TextRange(myStart + delta, myEnd + delta); }

  public boolean equals(Object o) {
    return o instanceof TextRange && ((TextRange)o).myStart == myStart && ((TextRange)o).myEnd == myEnd;
  }

  public int hashCode() { return myStart * 31 + myEnd; }

  public String toString() { return "(" + myStart + "," + myEnd + ")"; }
}
