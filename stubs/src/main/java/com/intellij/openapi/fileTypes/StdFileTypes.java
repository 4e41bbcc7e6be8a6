// Stand-in for the IDE platform: the standard file types.
package com.intellij.openapi.fileTypes;

import com.intellij.ide.highlighter.JspxFileType;

/**
 * Fixed file types, one default extension each; XHTML and JSPX are made as JspxFileType.
 */
public class StdFileTypes {
  public static final FileType XML = new FileType("XML", "xml");
  public static final FileType XHTML = new JspxFileType("XHTML", "xhtml");
  public static final FileType JSPX = new JspxFileType("JSPX", "jspx");
  public static final FileType JSP = new FileType("JSP", "jsp");
  public static final FileType JAVA = new FileType("JAVA", "java");
  public static final FileType PROPERTIES = new FileType("PROPERTIES", "properties");
  public static final FileType TLD = new FileType("TLD", "tld");
  public static final FileType PLAIN_TEXT = new FileType("PLAIN_TEXT", "txt");
}
