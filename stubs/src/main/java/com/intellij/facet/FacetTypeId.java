// Stand-in for the IDE platform: the id of a facet type.
package com.intellij.facet;

public class FacetTypeId<F> {
  private final String myId;

  public FacetTypeId(String id) { myId = id; }

  public String toString() { return myId; }
}
