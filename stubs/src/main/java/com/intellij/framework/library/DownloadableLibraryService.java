// Stand-in for the IDE platform: describes libraries that can be downloaded (none here).
package com.intellij.framework.library;

import com.intellij.openapi.roots.ui.configuration.libraries.CustomLibraryDescription;

public class DownloadableLibraryService {
  public static DownloadableLibraryService getInstance() { return new DownloadableLibraryService(); }

  public CustomLibraryDescription createDescriptionForType(Class<?> libraryType) { return new CustomLibraryDescription(); }
}
