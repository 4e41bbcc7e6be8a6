// Stand-in for the IDE platform: platform icons (blank placeholders).
package com.intellij.util;

import javax.swing.Icon;

public class PlatformIcons { public static final Icon LIBRARY_ICON = icons.J2EEIcons.ManagedBean; }
