// Stand-in for the IDE platform: the bean properties of a class, by their getters or setters.
package com.intellij.psi.util;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.*;

import java.util.*;

public class PropertyUtil {
  public static Map<String, PsiMethod> getAllProperties(PsiClass psiClass, boolean acceptSetters, boolean acceptGetters) {
    Map<String, PsiMethod> result = new LinkedHashMap<>();
    for (PsiMethod method : psiClass.getAllMethods()) {
      String name = method.getName();
      int parameters = method.getParameterList().getParameters().length;
      PsiType type = method.getReturnType();
      String property = null;
      if (acceptGetters && parameters == 0 && type != null && !type.equals(PsiType.VOID)) {
        if (name.startsWith("get") && name.length() > 3) property = name.substring(3);
        if (name.startsWith("is") && name.length() > 2 && type.getCanonicalText().equals("boolean")) property = name.substring(2);
      }
      if (acceptSetters && parameters == 1 && name.startsWith("set") && name.length() > 3) property = name.substring(3);
      if (property != null) result.putIfAbsent(StringUtil.decapitalize(property), method);
    }
    return result;
  }
}
