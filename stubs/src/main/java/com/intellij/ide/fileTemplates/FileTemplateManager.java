// Stand-in for the IDE platform: serves the file templates that plug-ins ship under fileTemplates/.
package com.intellij.ide.fileTemplates;

import com.intellij.openapi.project.Project;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class FileTemplateManager {
  private static final FileTemplateManager INSTANCE = new FileTemplateManager();

  public static FileTemplateManager getInstance() { return INSTANCE; }

  public static FileTemplateManager getInstance(Project project) { return INSTANCE; }

  /** The J2EE template of that name (fileTemplates/j2ee/NAME.ft), or null. */
  public FileTemplate getJ2eeTemplate(String name) {
    try (InputStream in = FileTemplateManager.class.getResourceAsStream("/fileTemplates/j2ee/" + name + ".ft")) {
      return in == null ? null : new FileTemplate(name, new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public Properties getDefaultProperties() {
    Properties properties = new Properties();
    properties.setProperty("USER", System.getProperty("user.name"));
    return properties;
  }
}
