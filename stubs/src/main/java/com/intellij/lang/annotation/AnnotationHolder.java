// Stand-in for the IDE platform: collects the marks that annotators make.
package com.intellij.lang.annotation;

import com.intellij.openapi.util.TextRange;

import java.util.function.Consumer;

public class AnnotationHolder {
  private final Consumer<host.Problem> mySink;

  public AnnotationHolder(Consumer<host.Problem> sink) { mySink = sink; }

  public void createWarningAnnotation(TextRange range, String message) {
    mySink.accept(new host.Problem("WARNING", range, message));
  }
}
