// Stand-in for the IDE platform: the state of the add-framework-support dialog.
package com.intellij.ide.util.frameworkSupport;

public class FrameworkSupportModel {
}
