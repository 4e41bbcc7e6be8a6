// Stand-in for the IDE platform: something the editor can navigate to.
package com.intellij.pom;

public interface Navigatable {
}
