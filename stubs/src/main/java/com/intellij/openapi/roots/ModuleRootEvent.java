// Stand-in for the IDE platform: a change of modules' roots.
package com.intellij.openapi.roots;

public class ModuleRootEvent {
}
