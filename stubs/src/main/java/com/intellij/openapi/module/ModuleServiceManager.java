// Stand-in for the IDE platform: the module services that plugin.xml registers.
package com.intellij.openapi.module;

public class ModuleServiceManager {
  public static <T> T getService(Module module, Class<T> type) {
    return module.getService(type, () -> host.Plugin.service("com.intellij.moduleService", type, module));
  }
}
