/*
 * Checks that web.xml gets a warning when the faces config-files parameter lists a path twice,
 * while the same repetition in another parameter goes unmarked.
 */
package com.intellij.jsf;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class FacesXmlAnnotatorTest {
  private static final String WEB_XML = "src/main/webapp/WEB-INF/web.xml";

  @Test
  void duplicatedConfigFilesAreMarkedOnTheParamValue() {
    Fixture project = new Fixture().file(WEB_XML, Fixture.webXml(
      Fixture.contextParam("javax.faces.CONFIG_FILES", "/WEB-INF/a.xml,/WEB-INF/b.xml,/WEB-INF/a.xml") +
      Fixture.contextParam("other", "x,x")));
    assertEquals("WARNING 5:18-5:62 Values are duplicated\n", project.run("highlight", WEB_XML));
  }

  @Test
  void distinctConfigFilesAreNotMarked() {
    Fixture project = new Fixture().file(WEB_XML, Fixture.webXml(
      Fixture.contextParam("javax.faces.CONFIG_FILES", "/WEB-INF/a.xml,/WEB-INF/b.xml")));
    assertEquals("", project.run("highlight", WEB_XML));
  }
}
