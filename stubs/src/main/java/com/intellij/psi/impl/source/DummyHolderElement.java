// Stand-in for the IDE platform: a holder of elements that belong to no real file (none here).
package com.intellij.psi.impl.source;

public interface DummyHolderElement {
}
