// Stand-in for the IDE platform: a Java class, interface, enum or annotation type.
package com.intellij.psi;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.body.*;
import com.github.javaparser.ast.nodeTypes.NodeWithImplements;
import com.github.javaparser.ast.type.ClassOrInterfaceType;
import host.JavaNode;

import java.util.*;

public class PsiClass extends JavaNode implements PsiMember {
  public static final PsiClass[] EMPTY_ARRAY = new PsiClass[0];

  public PsiClass(PsiJavaFile file, Node node) { super(file, node); }

  private TypeDeclaration<?> declaration() { return (TypeDeclaration<?>)myNode; }

  public String getName() { return declaration().getNameAsString(); }

  /**
   * Falls back to the simple name here; the platform gives null for local and anonymous classes.
   */
  public String getQualifiedName() { return declaration().getFullyQualifiedName().orElse(getName()); }

  public PsiClass getContainingClass() {
    PsiElement parent = getParent();
    return parent instanceof PsiClass ? (PsiClass)parent : null;
  }

  /**
   * Gives only inner classes here; the platform's children also include fields, methods and other
   * parts.
   */
  public PsiElement[] getChildren() { return getInnerClasses(); }

  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof JavaElementVisitor) ((JavaElementVisitor)visitor).visitClass(this);
    else visitor.visitElement(this);
  }

  /** Renames the class where it is declared. */
  public void setName(String name) {
    // Changes only the declared name; the platform also renames constructors and a top-level
    // class's matching file.
    com.intellij.openapi.util.TextRange range = myFile.range(declaration().getName());
    String text = myFile.getText();
    myFile.setText(text.substring(0, range.getStartOffset()) + name + text.substring(range.getEndOffset()));
  }

  public boolean isInterface() {
    return myNode instanceof ClassOrInterfaceDeclaration && ((ClassOrInterfaceDeclaration)myNode).isInterface();
  }

  public PsiMethod[] getMethods() {
    List<PsiMethod> result = new ArrayList<>();
    for (BodyDeclaration<?> member : declaration().getMembers()) {
      if (member instanceof CallableDeclaration || member instanceof com.github.javaparser.ast.body.AnnotationMemberDeclaration) {
        result.add((PsiMethod)myFile.wrap(member));
      }
    }
    return result.toArray(new PsiMethod[0]);
  }

  public PsiField[] getFields() {
    List<PsiField> result = new ArrayList<>();
    for (BodyDeclaration<?> member : declaration().getMembers()) {
      if (member instanceof FieldDeclaration) {
        ((FieldDeclaration)member).getVariables().forEach(v -> result.add((PsiField)myFile.wrap(v)));
      }
    }
    return result.toArray(new PsiField[0]);
  }

  public PsiClass[] getInnerClasses() {
    return declaration().getMembers().stream().filter(m -> m instanceof TypeDeclaration).map(m -> (PsiClass)myFile.wrap(m))
      .toArray(PsiClass[]::new);
  }

  /** The classes this one extends or implements that the project holds. */
  public PsiClass[] getSupers() {
    List<PsiClass> result = new ArrayList<>();
    for (PsiClassType type : getSuperTypes()) {
      PsiClass resolved = type.resolve();
      if (resolved != null) result.add(resolved);
    }
    return result.toArray(EMPTY_ARRAY);
  }

  /**
   * Lists only written super types; the platform adds java.lang.Object when a class extends
   * nothing.
   */
  public PsiClassType[] getSuperTypes() {
    List<ClassOrInterfaceType> types = new ArrayList<>();
    if (myNode instanceof ClassOrInterfaceDeclaration) types.addAll(((ClassOrInterfaceDeclaration)myNode).getExtendedTypes());
    if (myNode instanceof NodeWithImplements) types.addAll(((NodeWithImplements<?>)myNode).getImplementedTypes());
    return types.stream().map(t -> (PsiClassType)myFile.type(t)).toArray(PsiClassType[]::new);
  }

  /** This class's methods, then those of the classes it extends or implements. */
  public PsiMethod[] getAllMethods() {
    List<PsiMethod> result = new ArrayList<>();
    collectMethods(result, new HashSet<>());
    return result.toArray(new PsiMethod[0]);
  }

  private void collectMethods(List<PsiMethod> result, Set<String> visited) {
    if (!visited.add(getQualifiedName())) return;
    result.addAll(List.of(getMethods()));
    for (PsiClass superClass : getSupers()) superClass.collectMethods(result, visited);
  }

  public PsiMethod[] findMethodsByName(String name, boolean checkBases) {
    List<PsiMethod> result = new ArrayList<>();
    for (PsiMethod method : checkBases ? getAllMethods() : getMethods()) {
      if (method.getName().equals(name)) result.add(method);
    }
    return result.toArray(new PsiMethod[0]);
  }

  public boolean isInheritor(PsiClass base, boolean deep) {
    return base != null && isInheritor(base.getQualifiedName(), deep, new HashSet<>());
  }

  public boolean isInheritor(String baseName, boolean deep, Set<String> visited) {
    if (!visited.add(getQualifiedName())) return false;
    for (PsiClassType type : getSuperTypes()) {
      if (type.getCanonicalText().equals(baseName)) return true;
      PsiClass superClass = deep ? type.resolve() : null;
      if (superClass != null && superClass.isInheritor(baseName, true, visited)) return true;
    }
    return false;
  }
}
