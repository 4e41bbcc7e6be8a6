// Stand-in for the IDE platform: what the editor marks in a file.
package host;

import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.lang.annotation.Annotator;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.xml.XmlFile;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class Highlighter {
  private Highlighter() {
  }

  public static List<Problem> highlight(PsiFile file) {
    List<Problem> problems = new ArrayList<>();
    if (file instanceof XmlFile) {
      AnnotationHolder holder = new AnnotationHolder(problems::add);
      List<Annotator> annotators = Plugin.extensions("com.intellij.annotator");
      walk(file, element -> {
        for (Annotator annotator : annotators) annotator.annotate(element, holder);
      });
      WebXml.highlight((XmlFile)file, problems);
    }
    problems.sort(Comparator.comparingInt(p -> p.range.getStartOffset()));
    return problems;
  }

  public static void walk(PsiElement element, java.util.function.Consumer<PsiElement> action) {
    action.accept(element);
    for (PsiElement child : element.getChildren()) walk(child, action);
  }
}
