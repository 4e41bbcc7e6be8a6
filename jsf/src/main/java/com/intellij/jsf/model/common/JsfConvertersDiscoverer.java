package com.intellij.jsf.model.common;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.module.Module;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Finds JSF converters of a module; registered at the plug-in's convertersDiscoverer extension point.
 */
public interface JsfConvertersDiscoverer {
  ExtensionPointName<JsfConvertersDiscoverer> EP_NAME = ExtensionPointName.create("com.intellij.jsf.convertersDiscoverer");

  void addJsfConverters(@NotNull Module module, @NotNull Set<JsfCommonConverter> converters);
}
