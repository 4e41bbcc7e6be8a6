// Stand-in for the IDE platform: adds a library-based framework to a module.
package com.intellij.framework.library;

import com.intellij.framework.addSupport.FrameworkSupportInModuleProvider;

public abstract class LibraryBasedFrameworkSupportProvider extends FrameworkSupportInModuleProvider {
  protected LibraryBasedFrameworkSupportProvider(LibraryBasedFrameworkType type, Class<?> libraryTypeClass) { }
}
