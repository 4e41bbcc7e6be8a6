/*
 * Gives the name attribute of Facelets define tags a soft reference to the matching insert tags in
 * the template of the enclosing composition. Resolution climbs to the nearest composition tag,
 * resolves its template attribute to XML files, scans each one for named insert tags and merges
 * the hits into a multimap from name to elements. Each template's scan is cached in that file's
 * user data and recomputed when the file changes. Completion offers the names found, and
 * resolution returns every insert element with exactly the given name.
 */
package com.intellij.jsf.facelets.providers;

import com.intellij.jsf.references.JsfXmlAttributeReferencesProvider;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceBase;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.XmlRecursiveElementVisitor;
import com.intellij.psi.filters.AndFilter;
import com.intellij.psi.filters.ElementFilter;
import com.intellij.psi.filters.TextFilter;
import com.intellij.psi.filters.XmlTagFilter;
import com.intellij.psi.filters.position.NamespaceFilter;
import com.intellij.psi.filters.position.ParentElementFilter;
import com.intellij.psi.impl.source.DummyHolderElement;
import com.intellij.psi.util.CachedValue;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.ArrayUtil;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.ProcessingContext;
import com.intellij.util.containers.HashSet;
import com.intellij.util.containers.MultiMap;
import com.intellij.xml.util.XmlUtil;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FaceletsUiDefineReferenceProvider extends JsfXmlAttributeReferencesProvider {
  private static String ATTRIBUTE_NAME = "name";
  public static String DEFINE_TAG_NAME = "define";
  public static String COMPOSITION_TAG_NAME = "composition";
  /**
   * Key for the per-template cache that maps an insert name to the value element of its name
   * attribute.
   */
  private static final Key<CachedValue<Map<String, PsiElement>>> TEMPLATE_INSERT_CACHE = Key.create("TEMPLATE_INSERT_CACHE");
  public static String INSERT_TAG_NAME = "insert";

  @Override
  public ElementFilter getElementFilter() {
    // The tag test is applied two parent levels up from the matched element; it requires the local
    // tag text define and a namespace among the Facelets URIs.
    return new ParentElementFilter(
      new AndFilter(new AndFilter(XmlTagFilter.INSTANCE, new TextFilter(DEFINE_TAG_NAME)), new NamespaceFilter(XmlUtil.FACELETS_URIS)), 2);
  }

  @Override
  public String[] getAttributeNames() {
    return new String[]{ATTRIBUTE_NAME};
  }

  @Override
  protected PsiReference[] createReferences(@NotNull final XmlAttributeValue xmlAttributeValue, final ProcessingContext context) {
    return new PsiReference[]{new UiDefinePsiReference(xmlAttributeValue)};
  }

  /**
   * Soft and poly-variant: a name may match inserts in several templates, and a name that matches
   * nothing is not treated as an error.
   */
  private static class UiDefinePsiReference extends PsiReferenceBase.Poly<PsiElement> implements PsiPolyVariantReference {
    private final XmlAttributeValue myXmlAttributeValue;

    public UiDefinePsiReference(final XmlAttributeValue xmlAttributeValue) {
      super(xmlAttributeValue);
      myXmlAttributeValue = xmlAttributeValue;
    }

    @NotNull
    public Object[] getVariants() {
      // The names are gathered again on every call, though each template's own scan comes from its
      // cache.
      final Set<String> inserts = getTemplateInserts((XmlAttributeValue)getElement()).keySet();
      return ArrayUtil.toStringArray(inserts);
    }

    public boolean isSoft() {
      return true;
    }

    @NotNull
    public ResolveResult[] multiResolve(final boolean incompleteCode) {
      final String name = getValue();

      // Blank or whitespace-only names resolve to nothing, and no template is scanned.
      if (StringUtil.isEmptyOrSpaces(name)) {
        return ResolveResult.EMPTY_ARRAY;
      }

      // For example, the name content with two templates that each insert content yields two
      // results, one per template.
      final Collection<PsiElement> elements = getTemplateInserts(myXmlAttributeValue).get(name);
      final Set<ResolveResult> resolveResults = new HashSet<ResolveResult>();

      for (final PsiElement element : elements) {
        resolveResults.add(new PsiElementResolveResult(element));
      }
      return resolveResults.toArray(new ResolveResult[resolveResults.size()]);
    }

    /**
     * Delegates unchanged to the base class.
     */
    public PsiElement handleElementRename(final String newElementName) throws IncorrectOperationException {
      return super.handleElementRename(newElementName);
    }
  }

  @NotNull
  private static MultiMap<String, PsiElement> getTemplateInserts(@NotNull final XmlAttributeValue xmlAttributeValue) {
    final MultiMap<String, PsiElement> result = new MultiMap<String, PsiElement>();
    final XmlTag compositionTag = getUiCompositionTag(xmlAttributeValue);
    // Without an enclosing composition tag the map stays empty, so there are no variants and
    // nothing resolves.
    if (compositionTag == null) return result;
    final Set<XmlFile> files = getTemplateFiles(compositionTag);
    for (final XmlFile file : files) {
      // The cache is created lazily on the first lookup that reaches this template and stored on
      // the template file itself.
      CachedValue<Map<String, PsiElement>> cachedValue = file.getUserData(TEMPLATE_INSERT_CACHE);

      if (cachedValue == null) {
        cachedValue = CachedValuesManager.getManager(file.getProject()).createCachedValue(new CachedValueProvider<Map<String, PsiElement>>() {
          public Result<Map<String, PsiElement>> compute() {
            final Map<String, PsiElement> map = new HashMap<String, PsiElement>();

            file.accept(new XmlRecursiveElementVisitor() {
              @Override
              public void visitXmlTag(XmlTag xmlTag) {
                final PsiFile containingFile = xmlTag.getContainingFile();

                // Tags whose containing file is a DummyHolderElement are skipped along with their
                // children, because the recursive visit below is never reached.
                if (containingFile instanceof DummyHolderElement) {
                  return;
                }
                // Children are visited before this tag is checked, so inserts nested inside other
                // tags are found as well.
                super.visitXmlTag(xmlTag);
                // Matching uses the local name, so any prefix works, but the namespace must be one
                // of the Facelets URIs.
                if (INSERT_TAG_NAME.equals(xmlTag.getLocalName()) && Arrays.asList(XmlUtil.FACELETS_URIS).contains(xmlTag.getNamespace())) {
                  final XmlAttribute nameAttr = xmlTag.getAttribute(ATTRIBUTE_NAME);

                  // An attribute without a value element leaves nothing to point the reference at.
                  if (nameAttr == null || nameAttr.getValueElement() == null) {
                    return;
                  }
                  final String name = xmlTag.getAttributeValue(ATTRIBUTE_NAME);
                  if (StringUtil.isEmptyOrSpaces(name)) return;
                  // Within one template a later insert with the same name overwrites an earlier
                  // one, so the last one reached in this children-first walk wins.
                  map.put(name, nameAttr.getValueElement());
                }
              }
            });
            // The only dependency is the template file, so editing that template discards its
            // cached map.
            return Result.create(map, file);
          }
        }, false);
        file.putUserData(TEMPLATE_INSERT_CACHE, cachedValue);
      }
      // Each template's map is merged into the multimap, so a name found in several templates
      // keeps one element per template.
      final Map<String,PsiElement> elementMap = cachedValue.getValue();
      for(Map.Entry<String, PsiElement> entry:elementMap.entrySet()) {
        result.putValue(entry.getKey(), entry.getValue());
      }
    }
    return result;
  }

  @NotNull
  private static Set<XmlFile> getTemplateFiles(@NotNull final XmlTag compositionTag) {
    final Set<XmlFile> files = new HashSet<XmlFile>();
    // Only the composition tag's template attribute is considered; without it, or without a value,
    // the set is empty.
    final XmlAttribute templateAttribute = compositionTag.getAttribute("template");

    if (templateAttribute != null) {
      final XmlAttributeValue value = templateAttribute.getValueElement();

      if (value != null) {
        // only the last poly-variant reference (the one pointing at the file itself) is resolved
        final PsiReference[] references = value.getReferences();
        // Non-poly references at the end are skipped, and elements that resolve to anything other
        // than an XML file are ignored. The break means at most one reference is ever resolved.
        for (int i = references.length - 1; i >= 0; i--) {
          final PsiReference ref = references[i];
          if (ref instanceof PsiPolyVariantReference) {
            for (ResolveResult resolveResult : ((PsiPolyVariantReference)ref).multiResolve(false)) {
              final PsiElement resolved = resolveResult.getElement();

              if (resolved instanceof XmlFile) {
                files.add((XmlFile)resolved);
              }
            }
            break;
          }
        }
      }
    }
    return files;
  }

  @Nullable
  private static XmlTag getUiCompositionTag(@NotNull final XmlAttributeValue xmlAttributeValue) {
    // Walks outward through each enclosing tag and returns the innermost Facelets composition tag.
    // For example, a define inside a composition inside an html tag stops at the composition.
    for (XmlTag tag = PsiTreeUtil.getParentOfType(xmlAttributeValue, XmlTag.class); tag != null;
         tag = PsiTreeUtil.getParentOfType(tag, XmlTag.class)) {
      if (COMPOSITION_TAG_NAME.equals(tag.getLocalName()) && Arrays.asList(XmlUtil.FACELETS_URIS).contains(tag.getNamespace())) {
        return tag;
      }
    }
    return null;
  }
}
