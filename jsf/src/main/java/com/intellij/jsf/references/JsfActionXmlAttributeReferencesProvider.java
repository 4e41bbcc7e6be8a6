/*
 * Supplies references for the JSF "action" attribute. A blank value gets none. A value starting
 * with "/" after trimming is split into path segments by a FileReferenceSet whose last segment
 * resolves to a ".xhtml" page. Any other value gets an ActionAttributeValueReference. In both
 * branches, text after a '?' gets an extra reference that completes the two faces-redirect
 * settings. The static helper createRedirectParamPathReference serves both the plain branch and
 * the provider passed to PathReferenceManager, so the query is handled the same way in each.
 */
package com.intellij.jsf.references;

import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.ide.highlighter.JspxFileType;
import com.intellij.javaee.web.WebUtil;
import com.intellij.openapi.paths.PathReference;
import com.intellij.openapi.paths.PathReferenceManager;
import com.intellij.openapi.paths.PathReferenceProvider;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.ElementManipulator;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceBase;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReference;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReferenceSet;
import com.intellij.psi.jsp.WebDirectoryElement;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.ProcessingContext;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JsfActionXmlAttributeReferencesProvider extends JsfXmlAttributeReferencesProvider {
    @NonNls
    private static final String JSF_ACTION_ATTR_NAME = "action";

    /**
     * Completion variants for the query part; static, so every redirect reference built here
     * shares the same array.
     */
    private static final String[] myParamVariants = {"faces-redirect=true", "faces-redirect=false"};

  @Override
  public String[] getAttributeNames() {
    return new String[] {JSF_ACTION_ATTR_NAME};
  }

  @Override
  protected PsiReference[] createReferences(@NotNull final XmlAttributeValue element, ProcessingContext context) {
    final String value = element.getValue();
    // Empty or whitespace-only values produce no references, so nothing is highlighted or
    // completed there.
    if (StringUtil.isEmptyOrSpaces(value)) {
      return PsiReference.EMPTY_ARRAY;
    } else if (value.trim().startsWith("/")) {
      final CustomReferenceProvider referenceProvider = new CustomReferenceProvider();
      return PathReferenceManager.getInstance()
          .createCustomReferences(element, true, referenceProvider, new RedirectParamPathReferenceProvider());
    } else {
      final PsiReference reference = new ActionAttributeValueReference(element);
      // Null when the value has no '?', in which case only the action reference is returned.
      final PsiReference redirectParamReference = createRedirectParamPathReference(element);
      if (redirectParamReference != null)
        return new PsiReference[]{reference, redirectParamReference};
      return new PsiReference[]{reference};
    }
  }

  /**
   * Returns the attribute text inside the manipulator's value range, such as page?x for the
   * attribute text "page?x" with its quotes, or null when the element type has no manipulator.
   */
  private static @Nullable String getValue(PsiElement element) {
    final ElementManipulator<PsiElement> manipulator = ElementManipulators.getManipulator(element);
    return manipulator != null ? manipulator.getRangeInElement(element).substring(element.getText()) : null;
  }

  // completes the query part after '?' with faces-redirect=true / faces-redirect=false
  public static @Nullable PsiReference createRedirectParamPathReference(@NotNull PsiElement element) {
    final String value = getValue(element);
    // Without a '?' there is no query to complete.
    if (value == null || !value.contains("?")) {
      return null;
    }
    // The query keeps the '?' itself, so the value page?x yields "?x".
    final String query = value.substring(value.indexOf("?"));
    // The range starts just past the first '?' in the full element text and covers the rest of the
    // value. For the text "page?x" with quotes, the '?' sits at offset 5, so the range starts at 6
    // with length 1; it spans x and stops before the closing quote. This relies on the first '?'
    // of the element text being the one inside the value.
    return new PsiReferenceBase<PsiElement>(element, TextRange.from(element.getText().indexOf("?") + 1, query.length() - 1), false) {
      @Override
      public PsiElement resolve() {
        // Resolving to the element itself means the query is never reported as unresolved; the
        // reference serves completion.
        return element;
      }

      @Override
      public @NotNull Object[] getVariants() {
        return myParamVariants;
      }
    };
  }

  /**
   * Adapts createRedirectParamPathReference to PathReferenceManager, adding at most one reference
   * and never returning a PathReference.
   */
  private static class RedirectParamPathReferenceProvider implements PathReferenceProvider {
      @Override
      public boolean createReferences(@NotNull PsiElement element, @NotNull List<PsiReference> references, boolean soft) {
          final PsiReference reference = createRedirectParamPathReference(element);
          if (reference != null)
              references.add(reference);
          return false;
      }

      @Override
      public @Nullable PathReference getPathReference (@NotNull final String path, @NotNull final PsiElement element) {
          return null;
      }
  }

  /**
   * Builds the file path references for slash-prefixed values; ActionAttrFileReference is nested
   * inside it and created from it.
   */
  private class CustomReferenceProvider implements PathReferenceProvider {
    @Override
    public boolean createReferences(@NotNull PsiElement element, @NotNull List<PsiReference> references, boolean soft) {
      final ElementManipulator<PsiElement> elementManipulator = ElementManipulators.getManipulator(element);
      // The value's start offset within the element text, passed to the reference set so segment
      // ranges line up with the element.
      final TextRange textRange = elementManipulator.getRangeInElement(element);
      final int start = textRange.getStartOffset();
      final String urlString = textRange.substring(element.getText());
      // The value as processed by WebUtil.trimURL; this string, not the raw text, is what gets
      // split into segments.
      final String urlWithoutParameters = WebUtil.trimURL(urlString);

      final FileReferenceSet set = new FileReferenceSet(urlWithoutParameters, element, start, null, true, true) {

        @Override
        protected boolean isSoft() {
          // Soft, so a path that matches no page is not flagged as an error.
          return true;
        }

        @Override
        public FileReference createFileReference(final TextRange range, final int index, final String text) {
          return new ActionAttrFileReference(range, index, text, this);
        }

        @Override
        protected Condition<PsiFileSystemItem> getReferenceCompletionFilter() {
          return new Condition<PsiFileSystemItem>() {
            public boolean value(final PsiFileSystemItem element) {
              // Completion offers only web directories and files of the JSPX file type.
              return element instanceof WebDirectoryElement || element instanceof PsiFile && ((PsiFile) element).getFileType() instanceof JspxFileType;
            }
          };
        }
      };

      Collections.addAll(references, set.getAllReferences());
      return false;
    }

    @Nullable
    @Override
    public PathReference getPathReference(@NotNull String path, @NotNull PsiElement element) {
      return null;
    }

    public class ActionAttrFileReference extends FileReference {
        public ActionAttrFileReference(final TextRange range, final int index, final String text, final FileReferenceSet fileReferenceSet) {
            super(fileReferenceSet, range, index, text);
        }

        @Override
        public void innerResolveInContext(@NotNull final String text, @NotNull final PsiFileSystemItem context, final Collection<ResolveResult> result, final boolean caseSensitive) {
            // Only the last segment gets ".xhtml" appended, so "/pages/start" looks up the
            // directory pages and then the file start.xhtml. Intermediate directories resolve by
            // their plain names.
            super.innerResolveInContext(isLast() ? text + ".xhtml" : text, context, result, caseSensitive);
        }

        @Override
        protected Object createLookupItem(PsiElement candidate) {
            if (candidate instanceof PsiFile) {
                PsiFile file = (PsiFile) candidate;
                // Completion inserts the name without its extension, such as "start" for
                // start.xhtml, which matches how the last segment is resolved; the full file name
                // is shown as type text.
                String name = FileUtil.getNameWithoutExtension(file.getName());
                return LookupElementBuilder.create(name).withIcon(file.getIcon(0)).withTypeText(file.getName());
            }
            return super.createLookupItem(candidate);
        }

        /**
         * Everything from the last '.' is dropped, so renaming to "start.xhtml" writes "start",
         * and "my.page.xhtml" becomes "my.page".
         */
        public PsiElement handleElementRename(String newElementName) throws IncorrectOperationException {
            if (newElementName.contains("."))
                newElementName = newElementName.substring(0, newElementName.lastIndexOf("."));
            return super.handleElementRename(newElementName);
        }
        /**
         * Cut at the last '.', the same rule as handleElementRename.
         */
        protected PsiElement rename(String newName) throws IncorrectOperationException {
            if (newName.contains("."))
                newName = newName.substring(0, newName.lastIndexOf("."));
            return super.rename(newName);
        }
    }
  }
}
