// Stand-in for the IDE platform: the references of an element, from every source the host knows.
package host;

import com.intellij.codeInsight.daemon.EmptyResolveMessageProvider;
import com.intellij.openapi.util.*;
import com.intellij.patterns.ElementPattern;
import com.intellij.psi.*;
import com.intellij.psi.xml.*;
import com.intellij.util.ProcessingContext;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.xml.XmlAttributeDescriptor;
import com.intellij.xml.util.XmlUtil;
import com.intellij.util.xml.*;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.*;

import java.text.MessageFormat;
import java.util.*;

public final class References {
  private References() { }

  private static List<Pair<ElementPattern, PsiReferenceProvider>> ourProviders;

  private static synchronized List<Pair<ElementPattern, PsiReferenceProvider>> providers() {
    if (ourProviders == null) {
      PsiReferenceRegistrar registrar = new PsiReferenceRegistrar();
      // Contributors are registered once for all files, whatever their language attribute.
      // IntelliJ applies a reference contributor only to the language it is registered for.
      for (PsiReferenceContributor contributor : Plugin.<PsiReferenceContributor>extensions("com.intellij.psi.referenceContributor")) {
        contributor.registerReferenceProviders(registrar);
      }
      ourProviders = registrar.getProviders();
    }
    return ourProviders;
  }

  public static PsiReference[] getReferences(PsiElement element) {
    List<PsiReference> result = new ArrayList<>();
    ProcessingContext context = new ProcessingContext();
    for (Pair<ElementPattern, PsiReferenceProvider> provider : providers()) {
      if (provider.first.accepts(element, context)) result.addAll(List.of(provider.second.getReferencesByElement(element, context)));
    }
    if (element instanceof XmlAttributeValue && element.getParent() instanceof XmlAttribute) {
      XmlAttribute attribute = (XmlAttribute)element.getParent();
      XmlAttributeDescriptor descriptor = attribute.getDescriptor();
      if (descriptor != null && descriptor.hasIdRefType()) result.add(new IdReference((XmlAttributeValue)element));
      if (List.of("src", "template").contains(attribute.getName()) && List.of(XmlUtil.FACELETS_URIS).contains(attribute.getParent().getNamespace())) {
        result.addAll(List.of(new FileReferenceSet(attribute.getValue(), element, 1, null, true, true).getAllReferences()));
      }
    }
    if (element instanceof PsiLiteralExpression && ((PsiLiteralExpression)element).getValue() instanceof String) {
      PsiFile file = element.getContainingFile();
      for (WebFileReferenceHelper helper : FileReferenceSet.HELPERS.getExtensionList()) {
        if (helper.isMine(file.getProject(), file.getVirtualFile())) {
          result.addAll(List.of(new FileReferenceSet((String)((PsiLiteralExpression)element).getValue(), element, 1, null, true, true).getAllReferences()));
          break;
        }
      }
    }
    if (element instanceof XmlTag && ((XmlTag)element).getDescriptor() != null && ((XmlTag)element).getDescriptor().getDeclaration() instanceof XmlFile) {
      XmlTag tag = (XmlTag)element;
      result.add(new PsiReferenceBase<XmlTag>(tag, TextRange.from(1, tag.getName().length()), true) {
        public PsiElement resolve() { return getElement().getDescriptor().getDeclaration(); }
      });
    }
    if (element instanceof XmlTag) {
      DomElement dom = DomManager.getDomManager(element.getProject()).getDomElement((XmlTag)element);
      if (dom != null) result.addAll(DomProxy.references(dom));
    }
    return result.toArray(PsiReference.EMPTY_ARRAY);
  }

  /** An id reference: to the value of an id attribute of a tag of the file, or of the attribute an ImplicitIdRefProvider names. */
  private static class IdReference extends PsiReferenceBase<XmlAttributeValue> {
    IdReference(XmlAttributeValue value) { super(value); }

    public PsiElement resolve() {
      PsiElement[] target = new PsiElement[1];
      Highlighter.walk(myElement.getContainingFile(), element -> {
        if (!(element instanceof XmlTag) || target[0] != null) return;
        List<XmlAttribute> ids = new ArrayList<>();
        for (XmlAttribute attribute : ((XmlTag)element).getAttributes()) {
          if (attribute.getDescriptor() != null && attribute.getDescriptor().hasIdType()) ids.add(attribute);
        }
        for (ImplicitIdRefProvider provider : Plugin.<ImplicitIdRefProvider>extensions("com.intellij.xml.implicitIdRefProvider")) {
          ContainerUtil.addIfNotNull(provider.getIdRefAttribute((XmlTag)element), ids);
        }
        for (XmlAttribute id : ids) if (getValue().equals(id.getValue())) target[0] = id.getValueElement();
      });
      return target[0];
    }
  }

  /** A reference that is not soft and resolves to nothing. */
  public static boolean isUnresolved(PsiReference reference) {
    if (reference.isSoft()) return false;
    if (reference instanceof PsiPolyVariantReference) return ((PsiPolyVariantReference)reference).multiResolve(false).length == 0;
    return reference.resolve() == null;
  }

  public static String unresolvedMessage(PsiReference reference) {
    String pattern = reference instanceof EmptyResolveMessageProvider ? ((EmptyResolveMessageProvider)reference).getUnresolvedMessagePattern()
                                                                      : "Cannot resolve symbol ''{0}''";
    return MessageFormat.format(pattern, reference.getCanonicalText());
  }

  /** The references of the element at the offset and of its parents whose range holds the offset. */
  public static List<PsiReference> at(PsiFile file, int offset) {
    List<PsiReference> result = new ArrayList<>();
    for (PsiElement element = file.findElementAt(offset); element != null && element != file; element = element.getParent()) {
      TextRange range = element.getTextRange();
      for (PsiReference reference : element.getReferences()) {
        TextRange absolute = reference.getRangeInElement().shiftRight(range.getStartOffset());
        if (absolute.getStartOffset() <= offset && offset <= absolute.getEndOffset()) result.add(reference);
      }
    }
    return result;
  }
}
