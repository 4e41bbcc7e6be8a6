/*
 * Inspection that walks every tag of an XML file that DomManager recognises as a faces-config
 * model and reports each hard reference on a tag that resolves to nothing. Because the visitor is
 * recursive, the gate in visitXmlFile stops the whole walk for other XML files. Soft references
 * are skipped. Messages use the reference's own unresolved pattern when it offers one, otherwise a
 * bundle message, and problems default to error level.
 */
package com.intellij.jsf.highlighting.xml;

import com.intellij.codeInsight.daemon.EmptyResolveMessageProvider;
import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.jsf.model.xml.FacesConfig;
import com.intellij.jsf.resources.FacesInspectionsBundle;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiReference;
import com.intellij.psi.XmlRecursiveElementVisitor;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.xml.DomManager;

import java.text.MessageFormat;

import org.jetbrains.annotations.NotNull;

/**
 * Reports the values of faces-config files that their converters resolve to nothing, such as a
 * class name that no class has.
 */
public class JsfDomModelInspection extends LocalInspectionTool {

  @NotNull
  @Override
  public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, boolean isOnTheFly) {
    return new XmlRecursiveElementVisitor() {
      @Override
      public void visitXmlFile(XmlFile file) {
        if (DomManager.getDomManager(file.getProject()).getFileElement(file, FacesConfig.class) != null) {
          super.visitXmlFile(file);
        }
      }

      @Override
      public void visitXmlTag(XmlTag tag) {
        // Children are visited first, so problems in nested tags are registered before those of
        // their parent.
        super.visitXmlTag(tag);
        for (PsiReference reference : tag.getReferences()) {
          if (!reference.isSoft() && isUnresolved(reference)) {
            String text = reference.getCanonicalText();
            holder.registerProblem(tag, reference instanceof EmptyResolveMessageProvider
                                        ? MessageFormat.format(((EmptyResolveMessageProvider)reference).getUnresolvedMessagePattern(), text)
                                        : FacesInspectionsBundle.message("inspection.cannot.resolve.symbol", text));
          }
        }
      }
    };
  }

  private static boolean isUnresolved(PsiReference reference) {
    // A poly-variant reference counts as unresolved only when multiResolve yields no results; two
    // candidate classes still count as resolved.
    return reference instanceof PsiPolyVariantReference ? ((PsiPolyVariantReference)reference).multiResolve(false).length == 0
                                                        : reference.resolve() == null;
  }

  @NotNull
  public String getShortName() {
    return "JsfDomModelInspection";
  }

  @NotNull
  public HighlightDisplayLevel getDefaultLevel() {
    return HighlightDisplayLevel.ERROR;
  }
}
