// Stand-in for the IDE platform: finds classes by qualified name in the roots of a scope (Java source layout).
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.search.GlobalSearchScope;

import java.io.File;
import java.util.Arrays;
import java.util.stream.Collectors;

public class JavaPsiFacade {
  private final Project myProject;

  private JavaPsiFacade(Project project) { myProject = project; }

  public static JavaPsiFacade getInstance(Project project) {
    return project.getService(JavaPsiFacade.class, () -> new JavaPsiFacade(project));
  }

  public static PsiElementFactory getElementFactory(Project project) { return new PsiElementFactory(project); }

  public PsiElementFactory getElementFactory() { return new PsiElementFactory(myProject); }

  public PsiClass findClass(String qualifiedName, GlobalSearchScope scope) {
    if (qualifiedName == null || qualifiedName.isEmpty()) return null;
    String[] parts = qualifiedName.split("\\.");
    for (VirtualFile root : scope.getRoots()) {
      for (int i = parts.length - 1; i >= 0; i--) {
        String path = String.join("/", Arrays.copyOfRange(parts, 0, i + 1)) + ".java";
        VirtualFile file = root.findFileByRelativePath(path);
        PsiFile psiFile = file == null ? null : PsiManager.getInstance(myProject).findFile(file);
        if (!(psiFile instanceof PsiJavaFile)) continue;
        for (PsiClass psiClass : ((PsiJavaFile)psiFile).getClasses()) {
          PsiClass found = find(psiClass, parts, i);
          if (found != null) return found;
        }
      }
    }
    return scope.isSearchInLibraries() ? findJdkClass(qualifiedName) : null;
  }

  /** A class of the running JDK (never javax.faces), as a declaration of its name and super types parsed like a source file. */
  private PsiClass findJdkClass(String binaryName) {
    Class<?> loaded;
    try {
      loaded = Class.forName(binaryName, false, ClassLoader.getPlatformClassLoader());
    }
    catch (ClassNotFoundException | LinkageError e) {
      int dot = binaryName.lastIndexOf('.');
      return dot < 0 ? null : findJdkClass(binaryName.substring(0, dot) + "$" + binaryName.substring(dot + 1));
    }
    String declaration = "";
    Class<?> top = loaded;
    for (Class<?> c = loaded; c != null; c = c.getDeclaringClass()) {
      top = c;
      String interfaces = Arrays.stream(c.getInterfaces()).map(Class::getCanonicalName).collect(Collectors.joining(", "));
      String header = c.isInterface()
                      ? "interface " + c.getSimpleName() + (interfaces.isEmpty() ? "" : " extends " + interfaces)
                      : "class " + c.getSimpleName() + (c.getSuperclass() == null ? "" : " extends " + c.getSuperclass().getCanonicalName()) +
                        (interfaces.isEmpty() ? "" : " implements " + interfaces);
      // JDK classes get only a header with their super types here and no members, so their methods
      // and fields come back empty; the platform reads the full class.
      declaration = "public " + header + " {\n" + declaration + "}\n";
    }
    String path = "jrt:/" + top.getModule().getName() + "/" + top.getName().replace('.', '/') + ".java";
    PsiJavaFile file = new PsiJavaFile(myProject, new VirtualFile(new File(path)), "package " + top.getPackageName() + ";\n" + declaration);
    PsiClass result = file.getClasses()[0];
    while (result.getInnerClasses().length > 0) result = result.getInnerClasses()[0];
    return result;
  }

  private static PsiClass find(PsiClass psiClass, String[] parts, int index) {
    if (!psiClass.getName().equals(parts[index])) return null;
    if (index == parts.length - 1) return psiClass;
    for (PsiClass inner : psiClass.getInnerClasses()) {
      PsiClass found = find(inner, parts, index + 1);
      if (found != null) return found;
    }
    return null;
  }
}
