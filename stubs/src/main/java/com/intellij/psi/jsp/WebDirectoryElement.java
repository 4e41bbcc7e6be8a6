// Stand-in for the IDE platform: a directory as a web path sees it (every directory here).
package com.intellij.psi.jsp;

public interface WebDirectoryElement {
}
