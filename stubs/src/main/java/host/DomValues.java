// Stand-in for the IDE platform: converts DOM values by their type (String, Integer, Boolean, PsiClass, PathReference).
package host;

import com.intellij.javaee.web.WebRoot;
import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.openapi.module.*;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.paths.PathReference;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.*;
import com.intellij.psi.search.GlobalSearchScope;

import java.lang.reflect.Type;

public final class DomValues {
  private DomValues() { }

  public static Object fromString(DomProxy value, String text) {
    if (text == null) return null;
    // The conversion is chosen from the value's Java type alone, and any other type is returned as
    // its text; a @Convert annotation on the getter, which the platform would use, is ignored.
    Type type = value.valueType();
    Module module = ModuleUtilCore.findModuleForPsiElement(value.getFile());
    if (type == Integer.class) {
      try {
        return Integer.valueOf(text.trim());
      }
      catch (NumberFormatException e) {
        return null;
      }
    }
    if (type == Boolean.class) return text.equals("true") ? Boolean.TRUE : text.equals("false") ? Boolean.FALSE : null;
    if (type == PsiClass.class) {
      return module == null ? null : JavaPsiFacade.getInstance(module.getProject()).findClass(text, GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(module));
    }
    if (type == PathReference.class) return new PathReference(text, () -> resolveWebPath(module, text));
    return text;
  }

  /** A path from the web roots ("/pages/a.xhtml"); a trailing "*" stands for its directory. */
  public static PsiElement resolveWebPath(Module module, String path) {
    if (module == null) return null;
    String relative = path.replaceAll("\\*$", "").replaceAll("^/+|/+$", "");
    for (WebFacet facet : WebFacet.getInstances(module)) {
      for (WebRoot root : facet.getWebRoots()) {
        VirtualFile file = relative.isEmpty() ? root.getFile() : root.getFile().findFileByRelativePath(relative);
        if (file != null) {
          PsiManager manager = PsiManager.getInstance(module.getProject());
          return file.isDirectory() ? manager.findDirectory(file) : manager.findFile(file);
        }
      }
    }
    return null;
  }

  public static String toString(Object value) {
    if (value instanceof PsiClass) return ((PsiClass)value).getQualifiedName();
    return value == null ? null : String.valueOf(value);
  }
}
