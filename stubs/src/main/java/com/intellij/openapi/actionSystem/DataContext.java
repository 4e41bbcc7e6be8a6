// Stand-in for the IDE platform: the data an action sees.
package com.intellij.openapi.actionSystem;

public interface DataContext { Object getData(String dataId); }
