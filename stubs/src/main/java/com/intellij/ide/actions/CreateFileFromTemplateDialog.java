// Stand-in for the IDE platform: the dialog that asks for a file name and kind.
package com.intellij.ide.actions;

import javax.swing.Icon;
import java.util.*;

public class CreateFileFromTemplateDialog {
  public static class Builder {
    final Map<String, String> myKinds = new LinkedHashMap<>();

    public Builder setTitle(String title) { return this; }

    public Builder addKind(String kind, Icon icon, String templateName) {
      myKinds.put(kind, templateName);
      return this;
    }
  }
}
