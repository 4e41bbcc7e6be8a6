// Stand-in for the IDE platform: an XML tag, with its attributes and content.
package com.intellij.psi.xml;

import com.intellij.psi.*;
import com.intellij.xml.*;
import com.intellij.xml.util.XmlUtil;

import java.util.*;

public class XmlTag extends XmlElement {
  public static final XmlTag[] EMPTY = new XmlTag[0];
  private final String myName;

  public XmlTag(String name) {
    super(null);
    myName = name;
  }

  public String getName() { return myName; }

  public String getLocalName() { return XmlUtil.findLocalNameByQualifiedName(myName); }

  public String getNamespacePrefix() { return XmlUtil.findPrefixByQualifiedName(myName); }

  public String getNamespace() { return getNamespaceByPrefix(getNamespacePrefix()); }

  /** The namespace bound to the prefix here or in an enclosing tag; "" when none is bound. */
  public String getNamespaceByPrefix(String prefix) {
    String attribute = prefix.isEmpty() ? "xmlns" : "xmlns:" + prefix;
    for (XmlTag tag = this; tag != null; tag = tag.getParentTag()) {
      String value = tag.getAttributeValue(attribute);
      if (value != null) return value;
    }
    return "";
  }

  public String getPrefixByNamespace(String namespace) {
    for (XmlTag tag = this; tag != null; tag = tag.getParentTag()) {
      for (XmlAttribute attribute : tag.getAttributes()) {
        String name = attribute.getName();
        if ((name.equals("xmlns") || name.startsWith("xmlns:")) && namespace.equals(attribute.getValue())) {
          return name.equals("xmlns") ? "" : name.substring(6);
        }
      }
    }
    return null;
  }

  public XmlTag getParentTag() { return myParent instanceof XmlTag ? (XmlTag)myParent : null; }

  public XmlAttribute[] getAttributes() {
    return myChildren.stream().filter(c -> c instanceof XmlAttribute).toArray(XmlAttribute[]::new);
  }

  public XmlAttribute getAttribute(String qualifiedName) {
    for (XmlAttribute attribute : getAttributes()) {
      if (attribute.getName().equals(qualifiedName)) return attribute;
    }
    return null;
  }

  public XmlAttribute getAttribute(String localName, String namespace) {
    for (XmlAttribute attribute : getAttributes()) {
      if (attribute.getLocalName().equals(localName) && attribute.getNamespace().equals(namespace)) return attribute;
    }
    return null;
  }

  public String getAttributeValue(String qualifiedName) {
    XmlAttribute attribute = getAttribute(qualifiedName);
    return attribute == null ? null : attribute.getValue();
  }

  public String getAttributeValue(String localName, String namespace) {
    XmlAttribute attribute = getAttribute(localName, namespace);
    return attribute == null ? null : attribute.getValue();
  }

  public XmlTag[] getSubTags() { return myChildren.stream().filter(c -> c instanceof XmlTag).toArray(XmlTag[]::new); }

  public XmlTag[] findSubTags(String localName) {
    List<XmlTag> result = new ArrayList<>();
    for (XmlTag tag : getSubTags()) {
      if (tag.getLocalName().equals(localName)) result.add(tag);
    }
    return result.toArray(EMPTY);
  }

  public XmlTag[] findSubTags(String localName, String namespace) {
    List<XmlTag> result = new ArrayList<>();
    for (XmlTag tag : findSubTags(localName)) {
      if (namespace == null || tag.getNamespace().equals(namespace)) result.add(tag);
    }
    return result.toArray(EMPTY);
  }

  public XmlTag findFirstSubTag(String localName) {
    XmlTag[] tags = findSubTags(localName);
    return tags.length == 0 ? null : tags[0];
  }

  public String getSubTagText(String localName) {
    XmlTag tag = findFirstSubTag(localName);
    return tag == null ? null : tag.getValue().getTrimmedText();
  }

  /**
   * The strict argument is ignored in this stub, unlike the platform's tag, which takes it into
   * account when looking up the descriptor.
   */
  public XmlNSDescriptor getNSDescriptor(String namespace, boolean strict) { return host.Descriptors.namespace(this, namespace); }

  public XmlElementDescriptor getDescriptor() {
    XmlNSDescriptor descriptor = getNSDescriptor(getNamespace(), false);
    return descriptor == null ? null : descriptor.getElementDescriptor(this);
  }

  public XmlTagValue getValue() { return new XmlTagValue(this); }

  boolean isEmpty() { return !myChildren.isEmpty() && myChildren.get(startEnd()).getText().equals("/>"); }

  /** Index of the token that ends the start tag (">" or "/>"). */
  int startEnd() {
    for (int i = 0; i < myChildren.size(); i++) {
      String text = myChildren.get(i).myText;
      if (myChildren.get(i) instanceof XmlToken && (">".equals(text) || "/>".equals(text))) return i;
    }
    return myChildren.size() - 1;
  }

  /** Index of the end tag token, or the child count for an empty tag. */
  int endStart() {
    XmlElement last = myChildren.get(myChildren.size() - 1);
    return last instanceof XmlToken && last.myText.startsWith("</") ? myChildren.size() - 1 : myChildren.size();
  }

  /** Turns an empty tag into one with a start and an end tag. */
  void open() {
    if (isEmpty()) {
      myChildren.get(startEnd()).replaceText(">");
      add(new XmlToken("</" + myName + ">"));
    }
  }

  public XmlAttribute setAttribute(String name, String value) {
    XmlAttribute attribute = getAttribute(name);
    if (value == null) {
      if (attribute != null) attribute.delete();
      return null;
    }
    if (attribute == null) {
      attribute = new XmlAttribute(name);
      attribute.add(new XmlToken(name));
      int index = startEnd();
      add(index, attribute);
      add(index, new XmlToken(" "));
    }
    attribute.setValue(value);
    return attribute;
  }

  /** Adds a new empty sub-tag after the given one, or last, on a line of its own. */
  public XmlTag addSubTag(String name, XmlTag after) {
    open();
    String indent = indent();
    XmlTag[] subTags = getSubTags();
    String childIndent = subTags.length > 0 ? subTags[0].indent() : indent + "  ";
    XmlTag tag = new XmlTag(name);
    tag.add(new XmlToken("<" + name));
    tag.add(new XmlToken("/>"));
    int index;
    if (after != null) {
      index = myChildren.indexOf(after) + 1;
    }
    else if (subTags.length > 0) {
      index = myChildren.indexOf(subTags[subTags.length - 1]) + 1;
    }
    else {
      int end = endStart();
      while (end > startEnd() + 1) myChildren.remove(--end);
      add(end, new XmlText("\n" + indent));
      index = end;
    }
    add(index, tag);
    add(index, new XmlText("\n" + childIndent));
    return tag;
  }

  /** The white space before this tag on its line. */
  String indent() {
    String text = getContainingFile().getText();
    int start = getStartOffset();
    int lineStart = text.lastIndexOf('\n', start - 1) + 1;
    String before = text.substring(lineStart, start);
    return before.isBlank() ? before : "";
  }

  protected void acceptXml(XmlElementVisitor visitor) { visitor.visitXmlTag(this); }

  public String toString() { return "XmlTag:" + myName; }

  static String unescape(String text) {
    return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
  }

  static String escape(String text) { return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }
}
