// Stand-in for the IDE platform: a framework that the add-framework-support dialog offers, with its library kind.
package com.intellij.framework.library;

import com.intellij.framework.addSupport.FrameworkSupportInModuleProvider;
import com.intellij.openapi.roots.libraries.LibraryType;

/**
 * Unlike the platform's class, which extends FrameworkTypeEx, this one has no superclass and only
 * stores the id and library type class.
 */
public abstract class LibraryBasedFrameworkType {
  private final String myId;
  private final Class<? extends LibraryType> myLibraryTypeClass;

  protected LibraryBasedFrameworkType(String id, Class<? extends LibraryType> libraryTypeClass) {
    myId = id;
    myLibraryTypeClass = libraryTypeClass;
  }

  public String getId() { return myId; }

  public Class<? extends LibraryType> getLibraryTypeClass() { return myLibraryTypeClass; }

  public abstract String getPresentableName();

  public String getUnderlyingFrameworkTypeId() { return null; }

  public abstract FrameworkSupportInModuleProvider createProvider();
}
