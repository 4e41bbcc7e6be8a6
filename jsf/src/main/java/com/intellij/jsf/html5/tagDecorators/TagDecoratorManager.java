package com.intellij.jsf.html5.tagDecorators;

import com.intellij.jsf.schemas.JsfSchemaProvider_JavaEE6;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.xml.XmlElementDescriptor;
import com.intellij.xml.XmlNSDescriptor;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * JSF 2.2 tag decoration: the JSF tag that an HTML5 element with JSF attributes stands for.
 */
public class TagDecoratorManager {
  @NonNls private static final String JSF = "http://xmlns.jcp.org/jsf";
  @NonNls private static final String HTML_NAMESPACE = "http://java.sun.com/jsf/html";

  /**
   * Element (or element:type for inputs) to the h: tag that decorates it.
   */
  private static final Map<String, String> TABLE = new HashMap<>();

  static {
    put("h:body", "body");
    put("h:commandButton", "button", "input:button", "input:reset", "input:submit");
    put("h:form", "form");
    put("h:head", "head");
    put("h:graphicImage", "img");
    put("h:outputLabel", "label");
    put("h:outputStylesheet", "link");
    put("h:outputScript", "script");
    put("h:selectOneListbox", "select");
    put("h:inputTextarea", "textarea");
    put("h:selectBooleanCheckbox", "input:checkbox");
    put("h:inputFile", "input:file");
    put("h:inputHidden", "input:hidden");
    put("h:inputSecret", "input:password");
    put("h:inputText", "input", "input:text", "input:color", "input:date", "input:datetime", "input:datetime-local", "input:email",
        "input:month", "input:number", "input:range", "input:search", "input:tel", "input:time", "input:url", "input:week");
  }

  private static void put(String jsfTag, String... elements) {
    for (String element : elements) {
      TABLE.put(element, jsfTag.substring(2));
    }
  }

  private TagDecoratorManager() {
  }

  /**
   * The name of the h: tag that the element stands for, or null.
   */
  @Nullable
  public static String getDecoratingTagName(@NotNull XmlTag tag) {
    String element = tag.getLocalName();
    if (element.equals("a")) {
      return tag.getAttribute("outcome", JSF) != null ? "link" : tag.getAttribute("value", JSF) != null ? "outputLink" : "commandLink";
    }
    if (element.equals("button") && tag.getAttribute("outcome", JSF) != null) {
      return "button";
    }
    if (element.equals("select") && tag.getAttribute("multiple") != null) {
      return "selectManyListbox";
    }
    String type = tag.getAttributeValue("type");
    return element.equals("input") && type != null ? TABLE.get("input:" + type) : TABLE.get(element);
  }

  /**
   * The descriptor of the h: tag that the element stands for, from the h: taglib; the element's own
   * descriptor where the table has no entry.
   */
  @Nullable
  public static XmlElementDescriptor decorate(@NotNull XmlTag tag) {
    String name = getDecoratingTagName(tag);
    XmlFile schema = name == null ? null : new JsfSchemaProvider_JavaEE6().getSchema(HTML_NAMESPACE, null, tag.getContainingFile());
    if (schema != null) {
      for (XmlElementDescriptor descriptor : ((XmlNSDescriptor)schema.getDocument().getMetaData()).getRootElementsDescriptors(schema.getDocument())) {
        if (name.equals(descriptor.getName())) {
          return descriptor;
        }
      }
    }
    return tag.getDescriptor();
  }
}
