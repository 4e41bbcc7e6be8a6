/*
 * Tests composite-component support by writing a small JSF project to disk and asking the runner
 * for attributes, highlighting, quick actions and completions at positions in its pages. project()
 * writes four things: a composite hello.xhtml that declares one attribute, greeting, and whose
 * componentType names an annotated Java class; a properties bundle beside it; a page that uses
 * hello through both composite namespaces and through a taglib alias; and that taglib. Each test
 * builds its own project because some tests rewrite or add files.
 */
package com.intellij.jsf;

import com.intellij.jsf.composite.CompositeUtil;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiManager;
import com.intellij.psi.xml.XmlFile;
import org.junit.jupiter.api.Test;

import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CompositeTest {
  private static final String COMP = "src/main/webapp/resources/comp/";
  private static final String USE = "src/main/webapp/use.xhtml";

  /**
   * The cc prefix is bound to ns, and my always points at the comp library so an implementation
   * can use sibling components. interfaceAttributes is pasted straight after "cc:interface", so a
   * non-empty value must begin with a space.
   */
  private static String component(String ns, String interfaceAttributes, String implementation) {
    return "<ui:component xmlns:ui=\"http://xmlns.jcp.org/jsf/facelets\" xmlns:cc=\"" + ns + "\" xmlns:my=\"http://java.sun.com/jsf/composite/comp\">\n" +
           "<cc:interface" + interfaceAttributes + "><cc:attribute name=\"greeting\"/></cc:interface>\n<cc:implementation>" + implementation +
           "</cc:implementation>\n</ui:component>\n";
  }

  /**
   * The UIComponent stub supplies the family and parent members that cc completes to. Hello
   * supplies getGreeting, because hello.xhtml names it through componentType demo.hello.
   */
  private static Fixture project() {
    return JamTest.jsf().libClass("jsf", "javax.faces.component.UIComponent", "class UIComponent { public String getFamily() { return null; } " +
                                                                              "public UIComponent getParent() { return null; } }")
      .file("src/main/java/demo/Hello.java", "package demo;\n@javax.faces.component.FacesComponent(\"demo.hello\")\npublic class Hello { public String getGreeting() { return null; } }\n")
      .file(COMP + "hello.xhtml", component("http://xmlns.jcp.org/jsf/composite", " componentType=\"demo.hello\"", "\n#{cc.} #{cc.attrs.} #{cc.resourceBundleMap.} #{cc.parent.}\n"))
      .file(COMP + "hello.properties", "title=Hello\n# note\nfooter = Bye\n")
      .file(USE, "<html xmlns:my=\"http://xmlns.jcp.org/jsf/composite/comp\" xmlns:sun=\"http://java.sun.com/jsf/composite/comp\" xmlns:t=\"urn:tags\">\n" +
                 "<my:hello colour=\"x\"/>\n<sun:hello/>\n<my:nosuch/>\n<t:hello/>\n</html>\n")
      .file("src/main/webapp/WEB-INF/tags.taglib.xml", "<facelet-taglib><namespace>urn:tags</namespace><composite-library-name>comp</composite-library-name></facelet-taglib>");
  }

  @Test
  void compositeTagsHaveTheirInterfaceAttributes() {
    Fixture project = project();
    assertEquals("greeting\nrendered\n", project.run("attributes", USE + ":2:3"));
    assertEquals("greeting\nrendered\n", project.run("attributes", USE + ":3:3"));
    assertEquals("greeting\nrendered\n", project.run("attributes", USE + ":5:3"));
    // Columns are 1-based and the end is exclusive: in "<my:hello colour" the attribute starts at
    // column 11, and its six letters stop before 17. The sun:hello and t:hello lines raise
    // nothing.
    assertEquals("ERROR 2:11-2:17 Attribute colour is not allowed here [fix: Add attribute colour to the composite interface]\n" +
                 "ERROR 4:2-4:11 Element my:nosuch is not allowed here [fix: Create composite component nosuch]\n", project.run("highlight", USE));
  }

  @Test
  void fixesMakeTheComponentOrDeclareTheAttribute() {
    Fixture project = project();
    // The action prints the files it created or changed.
    assertEquals(COMP + "nosuch.xhtml\n", project.run("fix", USE + ":4:3", "Create composite component nosuch"));
    assertTrue(project.read(COMP + "nosuch.xhtml").contains("<cc:interface>\n  </cc:interface>\n  <cc:implementation>"));
    assertEquals(COMP + "hello.xhtml\n", project.run("fix", USE + ":2:12", "Add attribute colour to the composite interface"));
    // Once nosuch.xhtml exists and colour is declared in hello's interface, the page has no errors
    // left.
    assertEquals("", project.run("highlight", USE));
  }

  @Test
  void ccVariableCompletesTheComponentsMembers() {
    Fixture project = project();
    assertEquals("attrs\nclientId\nfamily\ngetGreeting\nparent\nresourceBundleMap\n", project.run("complete", COMP + "hello.xhtml:4:6"));
    assertEquals("greeting\nrendered\n", project.run("complete", COMP + "hello.xhtml:4:19"));
    // The keys come from hello.properties, sorted. The comment line is skipped, and "footer = Bye"
    // still yields the key footer.
    assertEquals("footer\ntitle\n", project.run("complete", COMP + "hello.xhtml:4:44"));
    assertEquals("getGreeting\n", project.run("complete", COMP + "hello.xhtml:4:58"));
    project.file(COMP + "outer.xhtml", component("http://java.sun.com/jsf/composite", "", "<my:hello/>"));
    // Once outer.xhtml places my:hello in its implementation, cc.parent offers composite members
    // such as attrs and clientId rather than only getGreeting.
    assertTrue(project.run("complete", COMP + "hello.xhtml:4:58").startsWith("attrs\nclientId\n"));
  }

  @Test
  void interfaceTagsAndParentComponents() {
    // In a.xhtml the unprefixed interface tag does not count, and the b:interface nested in y
    // comes before a:interface, so "first" is expected. a uses my:hello outside its implementation
    // and my:b inside it. The test expects hello to have no parent components and b to have
    // a.xhtml as its only one.
    Fixture fixture = project()
      .file(COMP + "a.xhtml", "<x xmlns:a=\"http://java.sun.com/jsf/composite\" xmlns:b=\"http://xmlns.jcp.org/jsf/composite\" xmlns:my=\"http://java.sun.com/jsf/composite/comp\">" +
                              "<interface/><y><b:interface id=\"first\"/></y><a:interface id=\"second\"/><my:hello/><a:implementation><my:b/></a:implementation></x>")
      .file(COMP + "b.xhtml", component("http://xmlns.jcp.org/jsf/composite", "", ""));
    Project project = new Project(fixture.dir.toFile());
    XmlFile a = file(project, COMP + "a.xhtml");
    assertEquals("first", CompositeUtil.findInterfaceTag(a).getAttributeValue("id"));
    assertEquals("[]", CompositeUtil.getParentComponents(file(project, COMP + "hello.xhtml")).toString());
    assertEquals("[a.xhtml]", CompositeUtil.getParentComponents(file(project, COMP + "b.xhtml")).stream().map(XmlFile::getName).collect(Collectors.toList()).toString());
  }

  /**
   * The path is relative to the project base directory, and the cast assumes the file is parsed as
   * XML.
   */
  private static XmlFile file(Project project, String path) {
    return (XmlFile)PsiManager.getInstance(project).findFile(project.getBaseDir().findFileByRelativePath(path));
  }
}
