// Stand-in for the IDE platform: tells web.xml support the context params that a framework knows.
package com.intellij.javaee.model.xml.converters;

import com.intellij.openapi.module.Module;
import com.intellij.util.xml.*;

import java.util.Set;

public abstract class ContextParamsProvider {
  public abstract Set<String> getContextParamNames(Module module, ConvertContext context);

  public abstract Converter getContextParamValueConverter(String name, Module module);

  public abstract String getContextParamDefaultValue(String name, Module module);
}
