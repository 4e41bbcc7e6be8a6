// Stand-in for the IDE platform: the library a framework needs.
package com.intellij.openapi.roots.ui.configuration.libraries;

public class CustomLibraryDescription {
}
