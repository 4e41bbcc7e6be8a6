// Stand-in for the IDE platform: an editor (the runner has none).
package com.intellij.openapi.editor;

public interface Editor {
}
