// Stand-in for the IDE platform: a server run configuration and the URL it opens.
package com.intellij.javaee.run.configuration;

public class CommonModel {
  private String myUrl = "";

  public String getUrlToOpenInBrowser() { return myUrl; }

  public void setUrlToOpenInBrowser(String url) { myUrl = url; }

  public ServerModel getServerModel() { return new ServerModel(); }

  public static class ServerModel {
    public String getDefaultUrlForBrowser() { return "http://localhost:8080/"; }
  }
}
