// Stand-in for the IDE platform: what the editor marks in a file.
package host;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.codeInspection.*;
import com.intellij.xml.XmlUndefinedElementFixProvider;
import com.intellij.lang.annotation.*;
import com.intellij.psi.*;
import org.w3c.dom.Element;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.xml.*;

import java.util.*;

public final class Highlighter {
  private Highlighter() { }

  public static List<Problem> highlight(PsiFile file) {
    List<Problem> problems = new ArrayList<>();
    if (file instanceof XmlFile) {
      AnnotationHolder holder = new AnnotationHolder(problems::add);
      // Every registered annotator runs on XML files whatever language it is registered for, and
      // other files get no annotators at all, while the platform picks annotators by the language
      // of each element.
      List<Annotator> annotators = Plugin.extensions("com.intellij.annotator");
      walk(file, element -> {
        for (Annotator annotator : annotators) annotator.annotate(element, holder);
      });
      WebXml.highlight((XmlFile)file, problems);
      if (Descriptors.isPage(file)) walk(file, element -> {
        if (element instanceof XmlTag) undefined((XmlTag)element, problems);
      });
    }
    if (file instanceof PsiJavaFile) {
      for (Element entry : Plugin.entries("com.intellij.localInspection")) {
        // Only local inspections registered for JAVA run here, every one of them and only on Java
        // files, while the platform runs the inspections enabled in the profile for each file's
        // language.
        if (!"JAVA".equals(entry.getAttribute("language"))) continue;
        LocalInspectionTool tool = (LocalInspectionTool)Plugin.create(Plugin.className(entry), null);
        PsiElementVisitor visitor = tool.buildVisitor(new ProblemsHolder(tool.getDefaultLevel().toString(), problems::add), true);
        walk(file, element -> element.accept(visitor));
      }
    }
    walk(file, element -> {
      for (PsiReference reference : element.getReferences()) {
        if (References.isUnresolved(reference)) {
          Problem problem = new Problem("ERROR", reference.getRangeInElement().shiftRight(element.getTextRange().getStartOffset()),
                                        References.unresolvedMessage(reference));
          LocalQuickFix[] fixes = reference instanceof LocalQuickFixProvider ? ((LocalQuickFixProvider)reference).getQuickFixes() : null;
          for (LocalQuickFix fix : fixes == null ? new LocalQuickFix[0] : fixes) {
            problem.fixes.add(new Problem.Fix(fix.getName(), () -> fix.applyFix(element.getProject(), new ProblemDescriptor(element))));
          }
          problems.add(problem);
        }
      }
    });
    problems.sort(Comparator.comparingInt(p -> p.range.getStartOffset()));
    return problems;
  }

  /** Tags and attributes that the namespace's descriptor does not know, and namespaces no descriptor serves. */
  private static void undefined(XmlTag tag, List<Problem> problems) {
    int start = tag.getTextRange().getStartOffset();
    if (tag.getNSDescriptor(tag.getNamespace(), false) != null && tag.getDescriptor() == null) {
      Problem problem = new Problem("ERROR", TextRange.from(start + 1, tag.getName().length()), "Element " + tag.getName() + " is not allowed here");
      for (XmlUndefinedElementFixProvider provider : Plugin.<XmlUndefinedElementFixProvider>extensions("com.intellij.xml.undefinedElementFixProvider")) {
        for (LocalQuickFix fix : orEmpty(provider.createFixes(tag), LocalQuickFix.EMPTY_ARRAY)) {
          problem.fixes.add(new Problem.Fix(fix.getName(), () -> fix.applyFix(tag.getProject(), new ProblemDescriptor(tag))));
        }
      }
      problems.add(problem);
    }
    for (XmlAttribute attribute : tag.getAttributes()) {
      String name = attribute.getName();
      if (name.startsWith("xmlns:") && attribute.getValueElement() != null && tag.getNSDescriptor(attribute.getValue(), false) == null) {
        problems.add(new Problem("ERROR", attribute.getValueElement().getTextRange(), "URI is not registered"));
      }
      if (!name.contains(":") && !name.equals("xmlns") && tag.getDescriptor() != null && attribute.getDescriptor() == null) {
        Problem problem = new Problem("ERROR", TextRange.from(attribute.getTextRange().getStartOffset(), name.length()), "Attribute " + name + " is not allowed here");
        for (XmlUndefinedElementFixProvider provider : Plugin.<XmlUndefinedElementFixProvider>extensions("com.intellij.xml.undefinedElementFixProvider")) {
          for (IntentionAction fix : orEmpty(provider.createFixes(attribute), IntentionAction.EMPTY_ARRAY)) {
            problem.fixes.add(new Problem.Fix(fix.getText(), () -> fix.invoke(tag.getProject(), null, tag.getContainingFile())));
          }
        }
        problems.add(problem);
      }
    }
  }

  private static <T> T[] orEmpty(T[] array, T[] empty) { return array == null ? empty : array; }

  public static void walk(PsiElement element, java.util.function.Consumer<PsiElement> action) {
    action.accept(element);
    for (PsiElement child : element.getChildren()) walk(child, action);
  }
}
