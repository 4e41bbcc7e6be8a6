// Stand-in for the IDE platform: the string literals passed, at an argument index, to calls of a method in a scope.
package com.intellij.codeInspection.dataFlow;

import com.github.javaparser.ast.expr.MethodCallExpr;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.*;
import com.intellij.psi.search.LocalSearchScope;
import host.JavaNode;

import java.util.LinkedHashSet;
import java.util.Set;

public class StringExpressionHelper {
  /**
   * This stub matches calls by name and argument count without resolving them and keeps only plain
   * string literals; the platform helper resolves the calls and evaluates other expressions too.
   */
  public static Set<Pair<PsiElement, String>> searchStringExpressions(PsiMethod method, LocalSearchScope scope, int index) {
    Set<Pair<PsiElement, String>> result = new LinkedHashSet<>();
    JavaNode element = (JavaNode)scope.getScope();
    PsiJavaFile file = (PsiJavaFile)element.getContainingFile();
    int parameters = method.getParameterList().getParameters().length;
    for (MethodCallExpr call : element.getNode().findAll(MethodCallExpr.class)) {
      if (call.getNameAsString().equals(method.getName()) && call.getArguments().size() == parameters && index < parameters) {
        PsiElement argument = file.wrap(call.getArgument(index));
        if (argument instanceof PsiLiteralExpression && ((PsiLiteralExpression)argument).getValue() instanceof String) {
          result.add(Pair.create(argument, (String)((PsiLiteralExpression)argument).getValue()));
        }
      }
    }
    return result;
  }
}
