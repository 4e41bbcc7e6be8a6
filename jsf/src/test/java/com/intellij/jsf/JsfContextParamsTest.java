/*
 * Checks that JSF context parameters in web.xml get value checks and name completion only when the
 * module has FacesServlet in its jsf library. project(jsf) writes two valid values, two values the
 * converters reject, and one empty param-name for completion.
 */
package com.intellij.jsf;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class JsfContextParamsTest {
  private static final String WEB_XML = "src/main/webapp/WEB-INF/web.xml";

  private static Fixture project(boolean jsf) {
    Fixture project = new Fixture().file(WEB_XML, Fixture.webXml(
      Fixture.contextParam("com.sun.faces.validateXml", "maybe") + Fixture.contextParam("com.sun.faces.numberOfViewsInSession", "lots") +
      Fixture.contextParam("com.sun.faces.verifyObjects", "true") + Fixture.contextParam("com.sun.faces.numberOfLogicalViews", "15") +
      "  <context-param><param-name></param-name></context-param>\n"));
    return jsf ? project.libClass("jsf", "javax.faces.webapp.FacesServlet", "class FacesServlet {}") : project;
  }

  @Test
  void valuesThatTheConverterRejectsAreMarked() {
    // The values true and 15 convert and are not marked; each range covers just the value text, 5
    // columns for maybe and 4 for lots.
    assertEquals("ERROR 5:18-5:23 Boolean value expected: 'maybe'\nERROR 9:18-9:22 Integer value expected: 'lots'\n",
                 project(true).run("highlight", WEB_XML));
  }

  @Test
  void paramNamesAreCompleted() {
    // Column 30 is just past the indent, <context-param> and <param-name> (29 characters) on the
    // empty-name row, so the caret sits inside the empty name.
    String variants = project(true).run("complete", WEB_XML + ":19:30");
    assertTrue(variants.contains("javax.faces.PROJECT_STAGE\n"), variants);
  }

  @Test
  void modulesWithoutJsfGetNeither() {
    Fixture project = project(false);
    assertEquals("", project.run("highlight", WEB_XML));
    assertEquals("", project.run("complete", WEB_XML + ":19:30"));
  }
}
