// Stand-in for the IDE platform: something that references can point to.
package com.intellij.pom;

public interface PomTarget extends Navigatable {
}
