// Stand-in for the IDE platform: something with an icon.
package com.intellij.openapi.util;

public interface Iconable { int ICON_FLAG_READ_STATUS = 2; }
