package com.intellij.jsf;

import com.intellij.jsf.html5.tagDecorators.TagDecoratorManager;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiManager;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.xml.XmlElementDescriptor;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class Html5Test {
  private static final String PAGE = "src/main/webapp/h5.xhtml";
  private static final String HTML = "<!DOCTYPE html>\n<html xmlns=\"http://www.w3.org/1999/xhtml\" xmlns:jsf=\"http://xmlns.jcp.org/jsf\" " +
                                     "xmlns:p=\"http://xmlns.jcp.org/jsf/passthrough\" xmlns:h=\"http://java.sun.com/jsf/html\" xmlns:f=\"http://java.sun.com/jsf/core\">\n";

  @Test
  void html5ElementsGetThePrefixedAttributesOfTheirJsfTag() {
    Fixture project = JamTest.jsf().file(PAGE, HTML + "<input type=\"text\" jsf:id=\"name\"/>\n<label jsf:for=\"name\"/><div jsf:id=\"d\"/>\n</html>\n");
    String attributes = project.run("attributes", PAGE + ":3:3");
    // The listing pairs a name with its type where one is shown, as in "jsf:id id". Event
    // attributes such as onchange appear only unprefixed.
    assertTrue(attributes.contains("jsf:id id\n") && attributes.contains("jsf:value\n") && attributes.contains("\nvalue\n"), attributes);
    assertTrue(!attributes.contains("jsf:on") && attributes.contains("onchange"), attributes);
    assertTrue(project.run("attributes", PAGE + ":4:3").contains("jsf:for idref\n"));
    assertTrue(project.run("attributes", PAGE + ":4:25").contains("\njsf:class\n"));
    // jsf:for refers to the input's jsf:id, whose value starts at column 27.
    assertEquals("name hard\n  " + PAGE + ":3:27 <input type=\"text\" jsf:id=\"name\"/>\n", project.run("refs", PAGE + ":4:18"));
    assertEquals("", project.run("highlight", PAGE));
    project.file(PAGE, HTML.replace("xmlns:jsf=\"http://xmlns.jcp.org/jsf\" ", "") + "<input type=\"text\"/>\n</html>\n");
    // Without the jsf namespace declared, no jsf: attributes are offered.
    assertTrue(!project.run("attributes", PAGE + ":3:3").contains("jsf:"));
  }

  @Test
  void passThroughAttributeNamesAreTheEnclosingTagsAttributes() {
    Fixture project = JamTest.jsf().file(PAGE, HTML + "<h:inputText><f:passThroughAttribute name=\"\"/><f:passThroughAttribute name=\"#{b.n}\"/></h:inputText>\n</html>\n");
    // The empty name is completed with the attributes of h:inputText, which encloses it.
    String names = project.run("complete", PAGE + ":3:44");
    assertTrue(names.contains("converterMessage\n") && names.contains("valueChangeListener\n"), names);
    // The second name holds an EL expression and gets no suggestions.
    assertEquals("", project.run("complete", PAGE + ":3:76"));
  }

  @Test
  void decorationTableMapsElementsToJsfTags() {
    Fixture fixture = JamTest.jsf().file(PAGE, HTML + "<input type=\"password\"/><input/><form/><a jsf:outcome=\"x\"/><select multiple=\"m\"/><div/>\n</html>\n");
    Project project = new Project(fixture.dir.toFile());
    XmlFile file = (XmlFile)PsiManager.getInstance(project).findFile(project.getBaseDir().findFileByRelativePath(PAGE));
    List<String> names = new ArrayList<>();
    for (XmlTag tag : file.getRootTag().getSubTags()) {
      XmlElementDescriptor descriptor = TagDecoratorManager.decorate(tag);
      // A null declaration means the element kept its own HTML descriptor. The expected list shows
      // password input becoming inputSecret, an a with jsf:outcome becoming link, select with
      // multiple becoming selectManyListbox, and div staying as it is.
      names.add(descriptor.getDeclaration() == null ? "own" : descriptor.getName());
    }
    assertEquals(List.of("inputSecret", "inputText", "form", "link", "selectManyListbox", "own"), names);
  }
}
