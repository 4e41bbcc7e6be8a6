// Stand-in for the IDE platform: a test of an element.
package com.intellij.patterns;

import com.intellij.util.ProcessingContext;

public interface ElementPattern {
  boolean accepts(Object element, ProcessingContext context);
}
