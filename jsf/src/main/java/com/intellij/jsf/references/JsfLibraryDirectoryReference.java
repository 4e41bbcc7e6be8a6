/*
 * Resolves a JSF resource library name to directories and offers completion plus a
 * create-directory fix. multiResolve asks JsfCommonUtils for the library directories matching the
 * value in the element's module. getVariants lists the subdirectories of the module's top-level
 * library directories. getQuickFixes offers to create the missing directory under the first
 * writable top-level directory.
 */
package com.intellij.jsf.references;

import com.intellij.codeInsight.daemon.EmptyResolveMessageProvider;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.LocalQuickFixProvider;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.jsf.resources.FacesBundle;
import com.intellij.jsf.utils.JsfCommonUtils;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiPolyVariantReferenceBase;
import com.intellij.psi.ResolveResult;
import com.intellij.util.ArrayUtil;
import com.intellij.util.containers.HashSet;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JsfLibraryDirectoryReference extends PsiPolyVariantReferenceBase<PsiElement> implements EmptyResolveMessageProvider, LocalQuickFixProvider {

  public JsfLibraryDirectoryReference(final PsiElement element) {
    super(element);
  }

  @NotNull
  public ResolveResult[] multiResolve(final boolean incompleteCode) {
    // A set, so a directory returned twice yields one result. An empty result leaves the reference
    // unresolved, which is reported with the message from getUnresolvedMessagePattern.
    final Set<ResolveResult> resolveResults = new HashSet<ResolveResult>();
    for (PsiDirectory psiDirectory : JsfCommonUtils.getResourceLibraryDirectories(ModuleUtilCore.findModuleForPsiElement(getElement()),
                                                                                  getValue())) {
      resolveResults.add(new PsiElementResolveResult(psiDirectory));
    }
    return resolveResults.toArray(new ResolveResult[resolveResults.size()]);
  }

  @NotNull
  @Override
  public Object[] getVariants() {
    final Set<PsiDirectory> variants = new HashSet<PsiDirectory>();
    // Tracks names already offered: if two top-level roots both contain "css", only the first
    // root's directory is offered.
    final Set<String> added = new java.util.HashSet<String>();

    for (PsiDirectory directory : JsfCommonUtils.getTopLevelLibraryDirectories(ModuleUtilCore.findModuleForPsiElement(getElement()))) {
      for (PsiDirectory psiDirectory : directory.getSubdirectories()) {
        if (!added.contains(psiDirectory.getName())) {
          variants.add(psiDirectory);
          added.add(psiDirectory.getName());
        }
      }
    }

    return ArrayUtil.toObjectArray(variants);
  }

  @NotNull
  public String getUnresolvedMessagePattern() {
    return FacesBundle.message("cannot.resolve.library");
  }

  @Nullable
  public LocalQuickFix[] getQuickFixes() {
    // Only the first writable root gets a fix; if none is writable, no fix is offered.
    for (PsiDirectory psiDirectory : JsfCommonUtils.getTopLevelLibraryDirectories(ModuleUtilCore.findModuleForPsiElement(getElement()))) {
      if (psiDirectory.isWritable())
        return new LocalQuickFix[]{createLocalQuickFix(psiDirectory)};
    }
    return LocalQuickFix.EMPTY_ARRAY;
  }

  private LocalQuickFix createLocalQuickFix(final PsiDirectory parentDirectory) {
    return new LocalQuickFix() {
      @NotNull
      public String getName() {
        // getValue is read when the fix is named and again when it is applied, so each uses the
        // attribute text at that moment.
        return FacesBundle.message("create.resource.directory", getValue());
      }

      @NotNull
      public String getFamilyName() {
        return FacesBundle.message("jsf.relocatable.resources");
      }

      @Override
      public void applyFix(@NotNull final Project project, @NotNull final ProblemDescriptor problemDescriptor) {
        // Creates the library directory directly under the chosen top-level directory, named by
        // the attribute value.
        parentDirectory.createSubdirectory(getValue());
      }
    };
  }
}
