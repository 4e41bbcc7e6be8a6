// Stand-in for the IDE platform: the type of XML-syntax pages (.xhtml, .jspx).
package com.intellij.ide.highlighter;

import com.intellij.openapi.fileTypes.FileType;

public class JspxFileType extends FileType {
  public JspxFileType(String name, String extension) { super(name, extension); }
}
