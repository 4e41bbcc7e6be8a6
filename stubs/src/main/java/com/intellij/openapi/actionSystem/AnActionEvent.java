// Stand-in for the IDE platform: an action's invocation, with its data and presentation.
package com.intellij.openapi.actionSystem;

public class AnActionEvent {
  private final DataContext myContext;
  private final Presentation myPresentation;

  public AnActionEvent(DataContext context, Presentation presentation) {
    myContext = context;
    myPresentation = presentation;
  }

  public DataContext getDataContext() { return myContext; }

  public Presentation getPresentation() { return myPresentation; }
}
