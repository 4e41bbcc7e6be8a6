/*
 * Builds two editor fixes for composite components. The attribute fix resolves the tag through a
 * CompositeNamespaceDescriptor to find its component file and, when invoked, appends an attribute
 * tag carrying the unknown attribute's local name to that file's interface tag. The file fix picks
 * the first writable top-level library directory of the tag's module and, when applied, descends
 * through or creates each segment of the resources path under it, then writes TAGNAME.xhtml with
 * an empty interface and implementation. Each factory returns null when its precondition fails, so
 * no fix is offered then.
 */
package com.intellij.jsf.composite;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.jsf.utils.JsfCommonUtils;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiFile;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.xml.XmlElementDescriptor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Fixes for composite components: make the component file of an unknown tag, or declare an unknown
 * attribute in the component's interface.
 */
public class CompositeComponentQuickFixProvider {
  private CompositeComponentQuickFixProvider() {
  }

  /**
   * Adds a composite:attribute to the interface of the tag's component; null where that file is missing.
   */
  @Nullable
  public static IntentionAction createCompositeComponentAttributeQuickFix(@NotNull final XmlAttribute attribute, @NotNull String resourcesPath) {
    XmlTag tag = attribute.getParent();
    // The module may be null when the tag lies outside any module; the namespace descriptor
    // accepts that.
    XmlElementDescriptor component = new CompositeNamespaceDescriptor(resourcesPath, ModuleUtilCore.findModuleForPsiElement(tag)).getElementDescriptor(tag);
    // The cast relies on CompositeNamespaceDescriptor returning only CompositeComponentDescriptor,
    // whose declaration is the component's XmlFile.
    final XmlFile componentFile = component == null ? null : (XmlFile)component.getDeclaration();
    // A component file without an interface tag has nowhere to take the new attribute, so no fix
    // is offered.
    if (componentFile == null || CompositeUtil.findInterfaceTag(componentFile) == null) {
      return null;
    }
    final String name = attribute.getLocalName();
    return new IntentionAction() {
      public String getText() {
        return "Add attribute " + name + " to the composite interface";
      }

      public String getFamilyName() {
        return "Composite components";
      }

      public void invoke(@NotNull Project project, @Nullable Editor editor, @NotNull PsiFile file) {
        XmlTag interfaceTag = CompositeUtil.findInterfaceTag(componentFile);
        String prefix = interfaceTag.getNamespacePrefix();
        // Reuses the interface tag's own prefix: prefix cc gives cc: followed by
        // CompositeUtil.ATTRIBUTE_TAG_NAME, while an empty prefix gives the bare tag name.
        interfaceTag.addSubTag((prefix.isEmpty() ? "" : prefix + ":") + CompositeUtil.ATTRIBUTE_TAG_NAME, null).setAttribute("name", name);
      }
    };
  }

  /**
   * Makes resources/PATH/TAG.xhtml with an empty interface and implementation; null where there is no
   * resources directory.
   */
  @Nullable
  public static LocalQuickFix createCompositeComponentFileQuickFix(@NotNull final XmlTag tag, @NotNull final String resourcesPath) {
    PsiDirectory resources = null;
    for (PsiDirectory directory : JsfCommonUtils.getTopLevelLibraryDirectories(ModuleUtilCore.findModuleForPsiElement(tag))) {
      // The null guard keeps the first writable directory, so later writable ones are ignored
      // although the loop runs to the end.
      if (resources == null && directory.isWritable()) {
        resources = directory;
      }
    }
    if (resources == null) {
      return null;
    }
    final PsiDirectory parent = resources;
    final String name = tag.getLocalName();
    return new LocalQuickFix() {
      @NotNull
      public String getName() {
        return "Create composite component " + name;
      }

      @NotNull
      public String getFamilyName() {
        return "Composite components";
      }

      public void applyFix(@NotNull Project project, @NotNull ProblemDescriptor descriptor) {
        PsiDirectory directory = parent;
        // Each slash-separated segment is reused if present and created otherwise; path
        // ezcomp/forms descends into ezcomp, then forms.
        for (String part : resourcesPath.split("/")) {
          directory = directory.findSubdirectory(part) != null ? directory.findSubdirectory(part) : directory.createSubdirectory(part);
        }
        directory.createFile(name + ".xhtml").setText(
          "<ui:component xmlns:ui=\"http://xmlns.jcp.org/jsf/facelets\" xmlns:cc=\"http://xmlns.jcp.org/jsf/composite\">\n" +
          "  <cc:interface>\n  </cc:interface>\n  <cc:implementation>\n  </cc:implementation>\n</ui:component>\n");
      }
    };
  }
}
