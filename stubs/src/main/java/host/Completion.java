// Stand-in for the IDE platform: the completion variants at an offset of a file.
package host;

import com.intellij.codeInsight.completion.*;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.javaee.el.ELImplicitVariablesProvider;
import com.intellij.psi.impl.source.jsp.el.impl.ELElementProcessor;
import com.intellij.psi.impl.source.jsp.el.impl.JspImplicitVariableWithCustomResolve;
import com.intellij.openapi.util.Pair;
import com.intellij.patterns.ElementPattern;
import com.intellij.util.ProcessingContext;
import com.intellij.psi.*;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlTag;

import java.util.*;

/**
 * Runs a reduced form of the platform's completion: it inserts its own dummy identifier, keeps
 * variants whose lookup string starts with the typed text case-sensitively rather than through the
 * platform's prefix matcher, and keeps only lookup strings and type texts. It gives EL members
 * only for implicit variables, collecting a class's methods under their method names, where the
 * platform's EL completion offers bean properties.
 */
public final class Completion {
  private static final String DUMMY = "zzCompletionDummy";

  private Completion() { }

  /** Lookup string to type text (or ""), sorted by lookup string, of the variants that start as the text before the offset. */
  public static Map<String, String> complete(PsiFile file, int offset) {
    Map<String, String> result = new TreeMap<>();
    String text = file.getText();
    PsiFile copy = PsiManager.getInstance(file.getProject()).copy(file, text.substring(0, offset) + DUMMY + text.substring(offset));
    for (PsiReference reference : References.at(copy, offset)) {
      int start = reference.getElement().getTextRange().getStartOffset() + reference.getRangeInElement().getStartOffset();
      for (Object variant : reference.getVariants()) add(result, variant, copy.getText().substring(start, offset));
    }
    PsiElement position = copy.findElementAt(offset);
    int start = position instanceof XmlAttributeValue ? position.getTextRange().getStartOffset() + 1 : position.getTextRange().getStartOffset();
    ProcessingContext context = new ProcessingContext();
    CompletionResultSet set = new CompletionResultSet(variant -> add(result, variant, copy.getText().substring(Math.min(start, offset), offset)));
    for (CompletionContributor contributor : Plugin.<CompletionContributor>extensions("com.intellij.completion.contributor")) {
      for (Pair<ElementPattern, CompletionProvider<CompletionParameters>> provider : contributor.getProviders()) {
        if (provider.first.accepts(position, context)) provider.second.add(new CompletionParameters(position), context, set);
      }
    }
    el(copy, position.getTextRange().getStartOffset(), offset, result);
    XmlTag tag = PsiTreeUtil.getParentOfType(position, XmlTag.class, false);
    if (tag != null) {
      for (String name : WebXml.paramNames(tag)) add(result, name, copy.getText().substring(tag.getValue().getTextRange().getStartOffset(), offset));
    }
    return result;
  }

  /** In #{a.b.c, the members of a.b (as the implicit variables that providers give resolve) that start with c. */
  private static void el(PsiFile copy, int start, int offset, Map<String, String> result) {
    String before = copy.getText().substring(start, offset);
    int expression = Math.max(before.lastIndexOf("#{"), before.lastIndexOf("${"));
    if (expression < 0 || before.indexOf('}', expression) >= 0) return;
    String[] path = before.substring(expression + 2).split("\\.", -1);
    List<PsiElement> members = new ArrayList<>();
    for (ELImplicitVariablesProvider provider : Plugin.<ELImplicitVariablesProvider>extensions("com.intellij.javaee.el.implicitVariablesProvider")) {
      for (Object variable : provider.getImplicitVariables(copy)) members.add((PsiElement)variable);
    }
    for (int i = 0; i < path.length - 1; i++) {
      PsiVariable next = null;
      for (PsiElement member : members) if (member instanceof PsiVariable && ((PsiVariable)member).getName().equals(path[i])) next = (PsiVariable)member;
      if (next == null) return;
      members = members(next);
    }
    for (PsiElement member : members) add(result, member, path[path.length - 1]);
  }

  private static List<PsiElement> members(PsiVariable variable) {
    List<PsiElement> result = new ArrayList<>();
    ELElementProcessor processor = new ELElementProcessor() {
      public boolean processMethod(PsiMethod method) { return result.add(method); }

      public boolean processVariable(PsiVariable member) { return result.add((PsiElement)member); }
    };
    if (variable instanceof JspImplicitVariableWithCustomResolve) ((JspImplicitVariableWithCustomResolve)variable).process(null, processor);
    else if (variable.getType() instanceof PsiClassType && ((PsiClassType)variable.getType()).resolve() != null) {
      for (PsiMethod method : ((PsiClassType)variable.getType()).resolve().getAllMethods()) processor.processMethod(method);
    }
    return result;
  }

  static void add(Map<String, String> result, Object variant, String prefix) {
    String lookup = variant instanceof LookupElement ? ((LookupElement)variant).getLookupString()
                    : variant instanceof PsiNamedElement ? ((PsiNamedElement)variant).getName() : String.valueOf(variant);
    String type = variant instanceof LookupElement && ((LookupElement)variant).getTypeText() != null ? ((LookupElement)variant).getTypeText() : "";
    if (variant != null && lookup.startsWith(prefix)) result.merge(lookup, type, (a, b) -> a.isEmpty() ? b : a);
  }
}
