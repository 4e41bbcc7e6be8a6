/*
 * Checks the JSF structure tree that run("tree") prints. Managed beans from faces-config.xml come
 * first with their properties, then annotated bean classes, then fixed category nodes. A view
 * toggle persists across runs, and selecting a node navigates to its source. project() gives one
 * XML bean, user, with a String property, and two annotated classes, Zed declared before Alpha.
 */
package com.intellij.jsf;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ToolWindowTest {
  private static final String BEAN = "<managed-bean><managed-bean-name>user</managed-bean-name><managed-bean-class>demo.User</managed-bean-class>\n" +
                                     "<managed-property><property-name>name</property-name><property-class>java.lang.String</property-class></managed-property></managed-bean>\n";

  private static Fixture project() {
    // Zed is declared first, so a tree that lists Alpha before Zed shows that annotated beans are
    // ordered by name, not by source.
    return JamTest.jsf().file("src/main/webapp/WEB-INF/faces-config.xml", FacesModelTest.facesConfig(BEAN))
      .file("src/main/java/demo/Beans.java", "package demo;\n@javax.faces.bean.ManagedBean class Zed {}\n@javax.faces.bean.ManagedBean class Alpha {}\n");
  }

  @Test
  void treeShowsConfigEntriesThenAnnotatedClassesAndTogglesPersist() {
    Fixture project = project();
    // XML entries show their class or property type in parentheses; annotated classes show just
    // their name.
    String beans = "demo\n  Managed Beans\n    user (demo.User)\n      name (java.lang.String)\n    Alpha\n    Zed\n";
    String rest = "  Converters\n  Components\n  Renderers\n  Validators\n  Listeners\n";
    assertEquals(beans + rest, project.run("tree"));
    assertEquals("demo\n" + rest, project.run("tree", "--toggle", "Show Managed Beans"));
    // A plain run after the toggle still hides the beans, so the setting outlives one run.
    assertEquals("demo\n" + rest, project.run("tree"));
  }

  @Test
  void selectedNodeNavigatesToItsTagOrClass() {
    Fixture project = project();
    // An XML bean navigates to the start of its managed-bean tag. The printed text is only the
    // tag's first row, because BEAN breaks the line after the bean class.
    assertEquals("-> src/main/webapp/WEB-INF/faces-config.xml:2:1 <managed-bean><managed-bean-name>user</managed-bean-name>" +
                 "<managed-bean-class>demo.User</managed-bean-class>", last(project.run("tree", "--select", "demo/Managed Beans/user")));
    // An annotated class navigates to its name at column 37, past the 29-character annotation and
    // "class ".
    assertEquals("-> src/main/java/demo/Beans.java:3:37 @javax.faces.bean.ManagedBean class Alpha {}",
                 last(project.run("tree", "--select", "demo/Managed Beans/Alpha")));
  }

  @Test
  void severalConfigFilesGetAGroupingNodeEachWhenNotEmpty() {
    // CONFIG_FILES adds a.xml, which holds bean admin, and b.xml, which holds no entries.
    Fixture project = project()
      .file("src/main/webapp/WEB-INF/web.xml", Fixture.webXml(Fixture.contextParam("javax.faces.CONFIG_FILES", "/WEB-INF/a.xml,/WEB-INF/b.xml")))
      .file("src/main/webapp/WEB-INF/a.xml", FacesModelTest.facesConfig(BEAN.replace("user", "admin")))
      .file("src/main/webapp/WEB-INF/b.xml", FacesModelTest.facesConfig(""));
    // With several config files, each non-empty one gets a node named after it; b.xml has none,
    // and annotated classes stay outside the file nodes. Only the part before the Components node
    // is compared.
    assertEquals("demo\n  Managed Beans\n    faces-config.xml\n      user (demo.User)\n        name (java.lang.String)\n" +
                 "    a.xml\n      admin (demo.User)\n        name (java.lang.String)\n    Alpha\n    Zed\n  Converters\n",
                 project.run("tree").substring(0, project.run("tree").indexOf("  Components")));
  }

  /**
   * Returns the last line. split drops trailing empty strings, so a final newline is ignored, and
   * empty output yields "".
   */
  private static String last(String output) {
    String[] lines = output.split("\n");
    return lines[lines.length - 1];
  }
}
