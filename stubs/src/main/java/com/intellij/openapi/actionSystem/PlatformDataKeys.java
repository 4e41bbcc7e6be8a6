// Stand-in for the IDE platform: platform data keys.
package com.intellij.openapi.actionSystem;

public class PlatformDataKeys extends CommonDataKeys { public static final DataKey<String> HELP_ID = DataKey.create("helpId"); }
