// Stand-in for the IDE platform: a module's roots being changed.
package com.intellij.openapi.roots;

public class ModifiableRootModel {
}
