/*
 * Provides references for XML elements whose value must be one of a configurable list of allowed
 * strings. The list arrives as a comma-separated user data string through putUserData and is
 * parsed again on every getAllVariants call. The inner reference resolves to its own element when
 * the value is in that set, offers the set as completion variants, and takes its error text from
 * getUnresolvedMessagePattern, which reads the same string.
 */
package com.intellij.jsf.references.libraries.providers;

import com.intellij.codeInsight.daemon.EmptyResolveMessageProvider;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.jsf.resources.FacesBundle;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceBase;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.xml.XmlElement;
import com.intellij.util.ProcessingContext;
import com.intellij.util.containers.hash.HashSet;

import java.util.Collections;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MultiVariantsPsiReferenceProvider extends PsiReferenceProvider implements ReferenceProviderCustomDataHolder {
  /**
   * Stays null until putUserData is called; a null or blank value means no value is allowed.
   */
  private String myItems = null;

  // user data holds the allowed values as a comma-separated list
  protected Set<String> getAllVariants() {
    final String items = getUserData();
    if (StringUtil.isEmptyOrSpaces(items)) {
      return Collections.emptySet();
    }
    final Set<String> variants = new HashSet<>();
    // For example " a, b ,,a" yields {a, b}: entries are trimmed, empty segments are dropped and
    // duplicates collapse in the set.
    for (String s : StringUtil.split(items, ",")) {
      s = s.trim();
      if (!StringUtil.isEmpty(s)) {
        variants.add(s);
      }
    }
    return variants;
  }

  @NotNull
  public PsiReference[] getReferencesByElement(@NotNull PsiElement psiElement, @NotNull ProcessingContext processingContext) {
    // Elements that are not XML get no references at all.
    if (psiElement instanceof XmlElement) {
      return new PsiReference[]{createReference((XmlElement)psiElement)};
    }

    return PsiReference.EMPTY_ARRAY;
  }

  protected PsiReference createReference(@NotNull final XmlElement psiElement) {
    return new MultiVariantsReference(psiElement);
  }

  protected class MultiVariantsReference extends PsiReferenceBase<XmlElement>
      implements EmptyResolveMessageProvider {
    public MultiVariantsReference(@NotNull final XmlElement psiElement) {
      super(psiElement);

    }

    @NotNull
    public String getUnresolvedMessagePattern() {
      return MultiVariantsPsiReferenceProvider.this.getUnresolvedMessagePattern(getValue());
    }

    @Override
    public PsiElement resolve() {
      // Resolving to the element itself marks the value as valid, and returning null marks it
      // unresolved so the message pattern is shown. The value is compared exactly against the
      // trimmed entries.
      if (getAllVariants().contains(getValue())) return getElement();
      return null;
    }

    @NotNull
    public Object[] getVariants() {
      // The order of the completion entries follows the hash set, not the order of the configured
      // list.
      final Set<LookupElementBuilder> items = new HashSet<>();
      for (final String entry : getAllVariants()) {
        items.add(LookupElementBuilder.create(entry));
      }
      return items.toArray(new LookupElementBuilder[items.size()]);
    }
  }

  @Override
  public String getUserData() {
    return myItems;
  }

  @Override
  public void putUserData(@Nullable final String info) {
    this.myItems = info;
  }

  public String getUnresolvedMessagePattern(final String value) {
    // With no list configured the message quotes the offending value; otherwise it shows the raw
    // user data string as the allowed choices.
    if (StringUtil.isEmptyOrSpaces(getUserData()))
      return FacesBundle.message("value.format.exception", value);
    else
      return FacesBundle.message("value.must.be.one.of", getUserData());
  }

  public static String getProviderName() {
    return "variants";
  }
}
