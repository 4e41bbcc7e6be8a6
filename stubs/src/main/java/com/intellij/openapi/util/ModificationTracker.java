// Stand-in for the IDE platform: something whose changes are counted.
package com.intellij.openapi.util;

public interface ModificationTracker { long getModificationCount(); }
