// Stand-in for the IDE platform: finds a file's type by its extension.
package com.intellij.openapi.fileTypes;

public class FileTypeManager {
  private static final FileTypeManager INSTANCE = new FileTypeManager();
  private static final FileType[] TYPES = {StdFileTypes.XML, StdFileTypes.XHTML, StdFileTypes.JSPX, StdFileTypes.JSP,
    StdFileTypes.JAVA, StdFileTypes.PROPERTIES, StdFileTypes.TLD};

  public static FileTypeManager getInstance() { return INSTANCE; }

  public FileType getFileTypeByFileName(String name) {
    String extension = name.substring(name.lastIndexOf('.') + 1);
    for (FileType type : TYPES) {
      if (type.getDefaultExtension().equals(extension)) return type;
    }
    // Unknown extensions give plain text here, not the platform's unknown type.
    return StdFileTypes.PLAIN_TEXT;
  }
}
