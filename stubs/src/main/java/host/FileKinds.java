// Stand-in for the IDE platform: the PSI of files that are not XML.
package host;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.fileTypes.StdFileTypes;
import com.intellij.psi.*;

public final class FileKinds {
  private FileKinds() { }

  public static PsiFile create(Project project, VirtualFile file, String text) {
    if (file.getFileType() == StdFileTypes.JAVA) return new PsiJavaFile(project, file, text);
    if (file.getFileType() == StdFileTypes.PROPERTIES) return new com.intellij.lang.properties.psi.PropertiesFile(project, file, text);
    return new PsiFile(project, file, text);
  }
}
