// Stand-in for the IDE platform: tree helpers.
package com.intellij.psi.util;

import com.intellij.psi.*;

public class PsiTreeUtil {
  public static <T extends PsiElement> T getParentOfType(PsiElement element, Class<T> type) { return getParentOfType(element, type, true); }

  public static <T extends PsiElement> T getParentOfType(PsiElement element, Class<T> type, boolean strict) {
    for (PsiElement e = strict && element != null ? element.getParent() : element; e != null; e = e.getParent()) {
      if (type.isInstance(e)) return type.cast(e);
      if (e instanceof PsiFile) return null;
    }
    return null;
  }
}
