// Stand-in for the IDE platform: module helpers.
package com.intellij.openapi.module;

public class ModuleUtil extends ModuleUtilCore {
}
