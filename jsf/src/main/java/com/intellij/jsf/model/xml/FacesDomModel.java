package com.intellij.jsf.model.xml;

import com.intellij.psi.xml.XmlFile;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The model of one faces-config file, or of several merged into one.
 */
public class FacesDomModel {
  private final List<XmlFile> myFiles;
  private final List<FacesConfig> myRoots;

  public FacesDomModel(@NotNull List<XmlFile> files, @NotNull List<FacesConfig> roots) {
    myFiles = files;
    myRoots = roots;
  }

  @NotNull
  public List<XmlFile> getConfigFiles() {
    return myFiles;
  }

  /**
   * The root of a single file; for several files a root whose list getters give the concatenation of
   * the files' lists, and whose other getters answer from the first file.
   */
  @NotNull
  public FacesConfig getFacesConfig() {
    if (myRoots.size() == 1) {
      return myRoots.get(0);
    }
    return (FacesConfig)Proxy.newProxyInstance(FacesConfig.class.getClassLoader(), new Class<?>[]{FacesConfig.class}, (proxy, method, args) -> {
      try {
        if (List.class.isAssignableFrom(method.getReturnType())) {
          List<Object> merged = new ArrayList<>();
          for (FacesConfig root : myRoots) {
            merged.addAll((List<?>)method.invoke(root, args));
          }
          return merged;
        }
        return method.invoke(myRoots.get(0), args);
      }
      catch (InvocationTargetException e) {
        throw e.getCause();
      }
    });
  }
}
