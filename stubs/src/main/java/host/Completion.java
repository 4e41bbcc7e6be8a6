// Stand-in for the IDE platform: the completion variants at an offset of a file.
package host;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.psi.*;
import com.intellij.psi.xml.XmlTag;

import java.util.*;

public final class Completion {
  private Completion() { }

  /** Lookup string to type text (or ""), sorted by lookup string. */
  public static Map<String, String> complete(PsiFile file, int offset) {
    Map<String, String> result = new TreeMap<>();
    PsiElement leaf = file.findElementAt(offset);
    for (PsiReference reference : References.at(file, offset)) {
      for (Object variant : reference.getVariants()) add(result, variant);
    }
    for (PsiElement element = leaf; element != null && !(element instanceof PsiFile); element = element.getParent()) {
      if (element instanceof XmlTag) {
        for (String name : WebXml.paramNames((XmlTag)element)) add(result, name);
        break;
      }
    }
    return result;
  }

  static void add(Map<String, String> result, Object variant) {
    if (variant instanceof LookupElement) {
      LookupElement element = (LookupElement)variant;
      result.merge(element.getLookupString(), element.getTypeText() == null ? "" : element.getTypeText(), (a, b) -> a.isEmpty() ? b : a);
    }
    else if (variant instanceof PsiNamedElement) result.putIfAbsent(((PsiNamedElement)variant).getName(), "");
    else if (variant != null) result.putIfAbsent(variant.toString(), "");
  }
}
