// Stand-in for the IDE platform: a web root: a directory deployed at a URI.
package com.intellij.javaee.web;

import com.intellij.openapi.vfs.VirtualFile;

public class WebRoot {
  private final VirtualFile myFile;
  private final String myUri;

  public WebRoot(VirtualFile file, String uri) {
    myFile = file;
    myUri = uri;
  }

  public VirtualFile getFile() { return myFile; }

  public String getURI() { return myUri; }

  public String getDirectoryUrl() { return myFile.getUrl(); }
}
