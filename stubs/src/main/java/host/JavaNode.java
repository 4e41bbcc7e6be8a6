// Stand-in for the IDE platform: a Java PSI element over a JavaParser node of a parsed .java file.
package host;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.nodeTypes.*;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.*;

public abstract class JavaNode extends PsiElement {
  protected final PsiJavaFile myFile;
  protected final Node myNode;

  protected JavaNode(PsiJavaFile file, Node node) {
    myFile = file;
    myNode = node;
  }

  public Node getNode() { return myNode; }

  public PsiFile getContainingFile() { return myFile; }

  public Project getProject() { return myFile.getProject(); }

  public PsiElement getParent() {
    // The nearest ancestor that the file wraps is returned, and otherwise the file. This differs
    // from IntelliJ, where getParent gives the direct parent and every tree node, whitespace
    // included, is a PSI element.
    for (Node node = myNode.getParentNode().orElse(null); node != null; node = node.getParentNode().orElse(null)) {
      PsiElement element = myFile.wrap(node);
      if (element != null) return element;
    }
    return myFile;
  }

  public TextRange getTextRange() { return myFile.range(myNode); }

  public int getTextOffset() {
    if (myNode instanceof NodeWithSimpleName) return myFile.range(((NodeWithSimpleName<?>)myNode).getName()).getStartOffset();
    return getTextRange().getStartOffset();
  }

  public String getText() { return getTextRange().substring(myFile.getText()); }

  public boolean isValid() { return myFile.isValid() && myFile.wrap(myNode) == this; }

  public PsiAnnotation[] getAnnotations() {
    if (!(myNode instanceof NodeWithAnnotations)) return new PsiAnnotation[0];
    return ((NodeWithAnnotations<?>)myNode).getAnnotations().stream().map(a -> (PsiAnnotation)myFile.wrap(a)).toArray(PsiAnnotation[]::new);
  }

  protected static String name(Node node) {
    return node instanceof NodeWithSimpleName ? ((NodeWithSimpleName<?>)node).getNameAsString() : null;
  }

  public String toString() { return getClass().getSimpleName() + ":" + name(myNode); }
}
