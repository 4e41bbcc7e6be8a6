// Stand-in for the IDE platform: deployment path helpers.
package com.intellij.openapi.deployment;

public class DeploymentUtil {
  public static String appendToPath(String base, String path) {
    return (base.endsWith("/") ? base : base + "/") + (path.startsWith("/") ? path.substring(1) : path);
  }
}
