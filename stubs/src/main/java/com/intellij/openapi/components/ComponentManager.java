// Stand-in for the IDE platform: a holder of services (a project or a module), each made once.
package com.intellij.openapi.components;

import com.intellij.openapi.util.UserDataHolderBase;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public abstract class ComponentManager extends UserDataHolderBase {
  private final Map<Class<?>, Object> myServices = new LinkedHashMap<>();

  @SuppressWarnings("unchecked")
  public <T> T getService(Class<T> type, Supplier<? extends T> factory) {
    T service = (T)myServices.get(type);
    if (service == null) {
      service = factory.get();
      myServices.put(type, service);
    }
    return service;
  }

  public Map<Class<?>, Object> getServices() { return myServices; }
}
