// Stand-in for the IDE platform: the PSI of a .java file, parsed by JavaParser.
package com.intellij.psi;

import com.github.javaparser.*;
import com.github.javaparser.ast.*;
import com.github.javaparser.ast.body.*;
import com.github.javaparser.ast.expr.*;
import com.github.javaparser.ast.type.Type;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.*;

public class PsiJavaFile extends PsiFile {
  private static final JavaParser PARSER = new JavaParser(new ParserConfiguration().setLanguageLevel(ParserConfiguration.LanguageLevel.JAVA_17));
  private CompilationUnit myUnit;
  private int[] myLineStarts;
  private final Map<Node, PsiElement> myElements = new IdentityHashMap<>();

  public PsiJavaFile(Project project, VirtualFile file, String text) {
    super(project, file, text);
    parse();
  }

  private void parse() {
    String text = getText();
    // Text that JavaParser gives no result for leaves an empty unit with no classes, where the
    // platform still builds a tree with error elements.
    myUnit = PARSER.parse(text).getResult().orElse(new CompilationUnit());
    myElements.clear();
    List<Integer> starts = new ArrayList<>(List.of(0));
    for (int i = 0; i < text.length(); i++) if (text.charAt(i) == '\n') starts.add(i + 1);
    myLineStarts = starts.stream().mapToInt(Integer::intValue).toArray();
  }

  public void setText(String text) {
    super.setText(text);
    parse();
  }

  public String getPackageName() { return myUnit.getPackageDeclaration().map(p -> p.getNameAsString()).orElse(""); }

  public PsiClass[] getClasses() { return myUnit.getTypes().stream().map(t -> (PsiClass)wrap(t)).toArray(PsiClass[]::new); }

  /**
   * Only top-level classes, where a platform Java file's children also include its package
   * statement, imports, comments and whitespace.
   */
  public PsiElement[] getChildren() { return getClasses(); }

  public TextRange range(Node node) {
    return node.getRange().map(r -> new TextRange(offset(r.begin.line, r.begin.column), offset(r.end.line, r.end.column) + 1))
      .orElse(new TextRange(0, 0));
  }

  private int offset(int line, int column) { return myLineStarts[Math.min(line, myLineStarts.length) - 1] + column - 1; }

  /** The one PSI element of a node, for the kinds of nodes that have one. */
  public PsiElement wrap(Node node) {
    PsiElement element = myElements.get(node);
    if (element == null) {
      if (node instanceof TypeDeclaration) element = new PsiClass(this, node);
      else if (node instanceof CallableDeclaration) element = new PsiMethod(this, node);
      else if (node instanceof VariableDeclarator && node.getParentNode().orElse(null) instanceof FieldDeclaration) element = new PsiField(this, node);
      else if (node instanceof Parameter) element = new PsiParameter(this, node);
      else if (node instanceof AnnotationExpr) element = new PsiAnnotation(this, node);
      else if (node instanceof LiteralExpr) element = new PsiLiteralExpression(this, node);
      else if (node instanceof Expression) element = new PsiExpression(this, node);
      else return null;
      myElements.put(node, element);
    }
    return element;
  }

  /**
   * Gives a wrapped node covering the offset, not a leaf token as in the platform, and the file
   * itself rather than null when none covers it.
   */
  public PsiElement findElementAt(int offset) {
    Node best = null;
    for (Node node : myUnit.findAll(Node.class)) {
      TextRange range = range(node);
      if (range.getStartOffset() <= offset && offset < range.getEndOffset() && wrap(node) != null) best = node;
    }
    return best == null ? this : wrap(best);
  }

  public List<Node> findAll(Class<? extends Node> type) { return new ArrayList<>(myUnit.findAll(type)); }

  /** The qualified name that a type name means in this file. */
  public String resolveName(String name) {
    int dot = name.indexOf('.');
    if (dot > 0) {
      String first = resolveName(name.substring(0, dot));
      return first.startsWith("java.lang.") ? name : first + name.substring(dot);
    }
    for (ImportDeclaration imported : myUnit.getImports()) {
      if (!imported.isAsterisk() && !imported.isStatic() && imported.getName().getIdentifier().equals(name)) return imported.getNameAsString();
    }
    for (TypeDeclaration<?> type : myUnit.findAll(TypeDeclaration.class)) {
      if (type.getNameAsString().equals(name)) return type.getFullyQualifiedName().orElse(name);
    }
    List<String> packages = new ArrayList<>();
    packages.add(getPackageName());
    for (ImportDeclaration imported : myUnit.getImports()) {
      if (imported.isAsterisk() && !imported.isStatic()) packages.add(imported.getNameAsString());
    }
    JavaPsiFacade facade = JavaPsiFacade.getInstance(getProject());
    for (String pkg : packages) {
      String candidate = pkg.isEmpty() ? name : pkg + "." + name;
      if (facade.findClass(candidate, GlobalSearchScope.allScope(getProject())) != null) return candidate;
    }
    return "java.lang." + name;
  }

  public PsiType type(Type type) {
    if (type.isPrimitiveType() || type.isVoidType()) return new PsiType(type.asString());
    if (type.isArrayType()) return new PsiType(type(type.asArrayType().getComponentType()).getCanonicalText() + "[]");
    if (type.isClassOrInterfaceType()) {
      // Type arguments are dropped here, while the platform's class type keeps them in its
      // canonical text.
      return new PsiClassType(resolveName(type.asClassOrInterfaceType().getNameWithScope()), getProject());
    }
    return new PsiType(type.asString());
  }
}
