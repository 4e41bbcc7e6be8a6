// Stand-in for the IDE platform: three values.
package com.intellij.openapi.util;

import java.util.Objects;

/**
 * Three final values, equal when all three match by Objects.equals.
 */
public class Trinity<A, B, C> {
  public final A first;
  public final B second;
  public final C third;

  public Trinity(A first, B second, C third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  public static <A, B, C> Trinity<A, B, C> create(A first, B second, C third) { return new Trinity<>(first, second, third); }

  public boolean equals(Object o) {
    return o instanceof Trinity && Objects.equals(first, ((Trinity<?, ?, ?>)o).first) && Objects.equals(second, ((Trinity<?, ?, ?>)o).second) &&
           Objects.equals(third, ((Trinity<?, ?, ?>)o).third);
  }

  public int hashCode() { return Objects.hash(first, second, third); }
}
