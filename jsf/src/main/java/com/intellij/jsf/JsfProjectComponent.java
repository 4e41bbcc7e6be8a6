/*
 * Project-level service that stores the Facelets support mode and JSF view settings in the project
 * file. getState hands the platform one State instance, and loadState copies saved values into it.
 * A modification counter lets dependent caches notice when the Facelets mode changes.
 */
package com.intellij.jsf;

import com.intellij.jsf.toolWindow.tree.nodes.JsfViewSettings;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ModificationTracker;

import org.jetbrains.annotations.NotNull;

@com.intellij.openapi.components.State(name = "JsfProjectComponent", storages = {@Storage(file = "$PROJECT_FILE$")})
public class JsfProjectComponent implements PersistentStateComponent<JsfProjectComponent.State>, ModificationTracker {
  // Only enableFaceletsSupport increments this count; loadState leaves it unchanged.
  private long myModificationCount;

  public long getModificationCount() {
    return myModificationCount;
  }

  public static enum FaceletsSupport {
    AUTO, ENABLED, DISABLED
  }

  public void enableFaceletsSupport(FaceletsSupport support) {
    myState.faceletsSupport = support;
    myModificationCount++;
  }

  public static JsfProjectComponent getInstance(@NotNull Project project) {
    return ServiceManager.getService(project, JsfProjectComponent.class);
  }

  // Public mutable fields let the platform serializer read and write both settings directly.
  public static class State {
    public FaceletsSupport faceletsSupport = FaceletsSupport.AUTO;
    public JsfViewSettings viewSettings = new JsfViewSettings();
  }

  // Kept final so that getState always returns the same object, and any code holding it sees
  // values restored by loadState.
  private final State myState = new State();

  @Override
  public State getState() {
    return myState;
  }

  @Override
  public void loadState(State state) {
    // The loaded values are copied field by field, not by replacing myState, which keeps the
    // shared instance.
    myState.faceletsSupport = state.faceletsSupport;
    myState.viewSettings = state.viewSettings;
  }
}
