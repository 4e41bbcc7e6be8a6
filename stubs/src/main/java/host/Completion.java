// Stand-in for the IDE platform: the completion variants at an offset of a file.
package host;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.psi.*;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlTag;

import java.util.*;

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
    XmlTag tag = PsiTreeUtil.getParentOfType(copy.findElementAt(offset), XmlTag.class, false);
    if (tag != null) {
      for (String name : WebXml.paramNames(tag)) add(result, name, copy.getText().substring(tag.getValue().getTextRange().getStartOffset(), offset));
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
