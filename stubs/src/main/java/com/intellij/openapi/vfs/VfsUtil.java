// Stand-in for the IDE platform: file helpers.
package com.intellij.openapi.vfs;

import java.io.IOException;

public class VfsUtil extends VfsUtilCore {
  public static void saveText(VirtualFile file, String text) throws IOException { file.setText(text); }
}
