// Stand-in for the IDE platform: namespace descriptors: implicit ones, those made from the taglib and TLD files that
// schema providers give, and a permissive one for HTML.
package host;

import com.intellij.ide.highlighter.JspxFileType;
import com.intellij.javaee.ImplicitNamespaceDescriptorProvider;
import com.intellij.openapi.fileTypes.StdFileTypes;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.module.*;
import com.intellij.openapi.module.Module;
import com.intellij.psi.*;
import com.intellij.psi.xml.*;
import com.intellij.xml.*;
import com.intellij.xml.impl.schema.AnyXmlAttributeDescriptor;

import java.util.*;

/**
 * Resolves namespaces far more simply than the platform. A taglib or TLD file is read only for its
 * tag names and their attribute names, with no required attributes, body content or functions.
 * HTML, for the XHTML namespace or for no namespace in a JSP or JSPX page, accepts every tag and
 * any unprefixed attribute, and lists only a few global attributes and no root elements, where the
 * platform's HTML support checks tags and attributes against the HTML schema.
 */
public final class Descriptors {
  public static final ExtensionPointName<XmlAttributeDescriptorsProvider> ATTRIBUTE_PROVIDERS = ExtensionPointName.create("com.intellij.xml.attributeDescriptorsProvider");
  private static final ExtensionPointName<ImplicitNamespaceDescriptorProvider> IMPLICIT = ExtensionPointName.create("com.intellij.javaee.implicitNamespaceDescriptorProvider");
  private static final ExtensionPointName<XmlSchemaProvider> SCHEMAS = ExtensionPointName.create("com.intellij.xml.schemaProvider");
  private static final String XHTML = "http://www.w3.org/1999/xhtml";

  private Descriptors() {
  }

  public static XmlNSDescriptor namespace(XmlTag tag, String namespace) {
    PsiFile file = tag.getContainingFile().getOriginalFile();
    Module module = ModuleUtilCore.findModuleForPsiElement(file);
    for (ImplicitNamespaceDescriptorProvider provider : IMPLICIT.getExtensionList()) {
      XmlNSDescriptor descriptor = provider.getNamespaceDescriptor(module, namespace, file);
      if (descriptor != null) return descriptor;
    }
    for (XmlSchemaProvider provider : SCHEMAS.getExtensionList()) {
      if (!(file instanceof XmlFile) || !provider.isAvailable((XmlFile)file)) continue;
      XmlFile schema = provider.getSchema(namespace, module, file);
      if (schema != null) return new Taglib(schema);
    }
    return namespace.equals(XHTML) || namespace.isEmpty() && isPage(file) ? new Html() : null;
  }

  public static XmlNSDescriptor taglib(XmlFile file) { return new Taglib(file); }

  public static boolean isPage(PsiFile file) {
    return file.getFileType() instanceof JspxFileType || file.getFileType() == StdFileTypes.JSP;
  }

  /** The attribute descriptors of a tag: its element descriptor's, then those the providers add, by name. */
  public static Map<String, XmlAttributeDescriptor> attributes(XmlTag tag) {
    Map<String, XmlAttributeDescriptor> result = new LinkedHashMap<>();
    XmlElementDescriptor descriptor = tag.getDescriptor();
    if (descriptor != null) for (XmlAttributeDescriptor attribute : descriptor.getAttributesDescriptors(tag)) result.putIfAbsent(attribute.getName(), attribute);
    for (XmlAttributeDescriptorsProvider provider : ATTRIBUTE_PROVIDERS.getExtensionList()) {
      for (XmlAttributeDescriptor attribute : provider.getAttributeDescriptors(tag)) result.putIfAbsent(attribute.getName(), attribute);
    }
    return result;
  }

  public static XmlAttributeDescriptor attribute(XmlTag tag, String name) {
    XmlElementDescriptor descriptor = tag.getDescriptor();
    XmlAttributeDescriptor result = descriptor == null ? null : descriptor.getAttributeDescriptor(name, tag);
    for (XmlAttributeDescriptorsProvider provider : ATTRIBUTE_PROVIDERS.getExtensionList()) {
      if (result == null) result = provider.getAttributeDescriptor(name, tag);
    }
    return result;
  }

  /** The tags of a taglib (tag-name) or TLD (name) file and their attributes. */
  private static class Taglib implements XmlNSDescriptor {
    private final Map<String, XmlTag> myTags = new LinkedHashMap<>();

    Taglib(XmlFile file) {
      collect(file.getRootTag());
    }

    private void collect(XmlTag tag) {
      for (XmlTag child : tag.getSubTags()) {
        if (child.getLocalName().equals("tag")) {
          String name = child.getSubTagText("tag-name") != null ? child.getSubTagText("tag-name") : child.getSubTagText("name");
          myTags.putIfAbsent(name, child);
        }
        else collect(child);
      }
    }

    public XmlElementDescriptor getElementDescriptor(XmlTag tag) {
      XmlTag declaration = myTags.get(tag.getLocalName());
      return declaration == null ? null : new Element(declaration);
    }

    public XmlElementDescriptor[] getRootElementsDescriptors(XmlDocument document) {
      return myTags.values().stream().map(Element::new).toArray(XmlElementDescriptor[]::new);
    }
  }

  private static class Element implements XmlElementDescriptor {
    private final XmlTag myDeclaration;

    Element(XmlTag declaration) { myDeclaration = declaration; }

    public String getName() { return myDeclaration.getSubTagText(myDeclaration.findFirstSubTag("tag-name") != null ? "tag-name" : "name"); }

    public XmlAttributeDescriptor[] getAttributesDescriptors(XmlTag context) {
      List<XmlAttributeDescriptor> result = new ArrayList<>();
      for (XmlTag attribute : myDeclaration.findSubTags("attribute")) {
        result.add(new AnyXmlAttributeDescriptor(attribute.getSubTagText("name")) {
          public PsiElement getDeclaration() { return attribute; }
        });
      }
      return result.toArray(XmlAttributeDescriptor.EMPTY);
    }

    public XmlAttributeDescriptor getAttributeDescriptor(String name, XmlTag context) {
      for (XmlAttributeDescriptor attribute : getAttributesDescriptors(context)) if (attribute.getName().equals(name)) return attribute;
      return null;
    }

    public PsiElement getDeclaration() { return myDeclaration; }
  }

  /** HTML: every tag and attribute is known; the global attributes are listed. */
  private static class Html implements XmlNSDescriptor, XmlElementDescriptor {
    private static final String[] GLOBAL_ATTRIBUTES = {"id", "class", "style", "title", "lang", "dir", "hidden", "tabindex", "accesskey"};

    public XmlElementDescriptor getElementDescriptor(XmlTag tag) { return this; }

    public XmlElementDescriptor[] getRootElementsDescriptors(XmlDocument document) { return EMPTY_ARRAY; }

    public String getName() { return "html"; }

    public XmlAttributeDescriptor[] getAttributesDescriptors(XmlTag context) {
      return Arrays.stream(GLOBAL_ATTRIBUTES).map(AnyXmlAttributeDescriptor::new).toArray(XmlAttributeDescriptor[]::new);
    }

    public XmlAttributeDescriptor getAttributeDescriptor(String name, XmlTag context) {
      return name.contains(":") ? null : new AnyXmlAttributeDescriptor(name);
    }

    public PsiElement getDeclaration() { return null; }
  }
}
