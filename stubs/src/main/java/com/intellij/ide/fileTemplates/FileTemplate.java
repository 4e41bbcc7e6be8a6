// Stand-in for the IDE platform: a file template; ${NAME} is replaced by the property NAME.
package com.intellij.ide.fileTemplates;

import java.util.Properties;

public class FileTemplate {
  private final String myName;
  private final String myText;

  public FileTemplate(String name, String text) {
    myName = name;
    myText = text;
  }

  public String getName() { return myName; }

  public String getText() { return myText; }

  public String getText(Properties properties) {
    String text = myText;
    for (String name : properties.stringPropertyNames()) text = text.replace("${" + name + "}", properties.getProperty(name));
    return text;
  }
}
