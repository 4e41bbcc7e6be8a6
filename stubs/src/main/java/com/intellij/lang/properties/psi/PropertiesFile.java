// Stand-in for the IDE platform: the PSI of a .properties file: key=value lines.
package com.intellij.lang.properties.psi;

import com.intellij.lang.properties.IProperty;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.List;

public class PropertiesFile extends PsiFile {
  public PropertiesFile(Project project, VirtualFile file, String text) { super(project, file, text); }

  public List<IProperty> getProperties() {
    List<IProperty> result = new ArrayList<>();
    int offset = 0;
    // Each non-comment line is one property here; unlike the .properties format, a trailing
    // backslash does not carry the value onto the next line.
    for (String line : getText().split("\n", -1)) {
      String trimmed = line.strip();
      if (!trimmed.isEmpty() && !trimmed.startsWith("#") && !trimmed.startsWith("!")) {
        result.add(new Property(trimmed.split("\\s*[=:]\\s*|\\s+", 2)[0], new TextRange(offset, offset + line.length())));
      }
      offset += line.length() + 1;
    }
    return result;
  }

  private class Property extends PsiElement implements IProperty {
    private final String myName;
    private final TextRange myRange;

    Property(String name, TextRange range) {
      myName = name;
      myRange = range;
    }

    public String getName() { return myName; }

    public PsiElement getPsiElement() { return this; }

    public PsiElement getParent() { return PropertiesFile.this; }

    public TextRange getTextRange() { return myRange; }

    public String getText() { return myRange.substring(PropertiesFile.this.getText()); }
  }
}
