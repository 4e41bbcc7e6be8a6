// Stand-in for the IDE platform: gives data by id to actions.
package com.intellij.openapi.actionSystem;

public interface DataProvider { Object getData(String dataId); }
