// Stand-in for the IDE platform: a project read from a directory; it has one module named after it.
package com.intellij.openapi.project;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.vfs.*;

import java.io.File;
import java.util.*;
import java.util.function.Supplier;

public class Project extends UserDataHolderBase {
  private final VirtualFile myBaseDir;
  private final Module[] myModules;
  private final Map<Class<?>, Object> myServices = new LinkedHashMap<>();

  public Project(File dir) {
    myBaseDir = LocalFileSystem.getInstance().findFileByIoFile(dir);
    if (myBaseDir == null) throw new IllegalArgumentException("No project directory " + dir);
    myModules = new Module[]{new Module(this, myBaseDir.getName(), myBaseDir)};
  }

  public String getName() { return myBaseDir.getName(); }

  public VirtualFile getBaseDir() { return myBaseDir; }

  public Module[] getModules() { return myModules; }

  public boolean isDisposed() { return false; }

  /** The project's instance of a service, made once. */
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

  public String toString() { return "Project " + getName(); }
}
