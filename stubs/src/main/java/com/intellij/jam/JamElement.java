// Stand-in for the IDE platform: an annotated Java element seen through the JAM model.
package com.intellij.jam;

public interface JamElement {
}
