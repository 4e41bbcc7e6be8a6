/*
 * Tests the JSF framework actions. These cover creating a faces-config file and registering it in
 * web.xml, creating pages from a chosen template, adding JSF support to a module, and a new web
 * module with JSF. Runner output starts with "shown" or "not shown", telling whether the action is
 * offered in that directory, followed by the files it created or changed. Error dialogs are
 * printed as text.
 */
package com.intellij.jsf;

import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.jsf.facet.AddFacesSupportUtil;
import com.intellij.openapi.module.Module;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FrameworkSupportTest {
  private static final String WEB_INF = "src/main/webapp/WEB-INF";
  private static final String SERVLET = "<servlet-name>Faces Servlet</servlet-name>";

  /**
   * The Flow class makes the module JSF 2.2, which shows up in the config's version. The empty
   * A.java makes src/main/java exist.
   */
  private static Fixture project(String webXmlBody) {
    return JamTest.jsf().libClass("jsf", "javax.faces.flow.Flow", "class Flow {}").file(WEB_INF + "/web.xml", Fixture.webXml(webXmlBody))
      .file("src/main/java/A.java", "");
  }

  @Test
  void createFacesConfigActionMakesTheFileAndRegistersIt() {
    Fixture project = project("");
    assertEquals("shown\n" + WEB_INF + "/my-config.xml\n" + WEB_INF + "/web.xml\n",
                 project.run("action", "CreateFacesConfigAction", WEB_INF, "--input", "my-config"));
    assertTrue(project.read(WEB_INF + "/my-config.xml").contains("version=\"2.2\""));
    // A config created in a source root is registered as /other.xml. One named faces-config is not
    // added to the parameter, as the next assertion shows.
    project.run("action", "CreateFacesConfigAction", "src/main/java", "--input", "other");
    project.run("action", "CreateFacesConfigAction", WEB_INF, "--input", "faces-config");
    String webXml = project.read(WEB_INF + "/web.xml");
    assertTrue(webXml.contains("<param-value>/WEB-INF/my-config.xml,/other.xml</param-value>"), webXml);
    // Splitting on SERVLET gives one more piece than there are matches, so this asserts exactly
    // two occurrences even after three actions.
    assertEquals(1, webXml.split(SERVLET).length - 2);
    // An empty name creates nothing.
    assertEquals("shown\n", project.run("action", "CreateFacesConfigAction", WEB_INF, "--input", ""));
    // Without the JSF library, the action is not offered.
    assertEquals("not shown\n", new Fixture().file("src/main/java/A.java", "").run("action", "CreateFacesConfigAction", "src/main/java"));
  }

  @Test
  void registrationKeepsListedPathsAndOtherMappings() {
    Fixture project = project(Fixture.contextParam("javax.faces.CONFIG_FILES", "/WEB-INF/a.xml, /WEB-INF/b.xml") +
                              "<servlet-mapping>" + SERVLET + "<url-pattern>/faces/*</url-pattern></servlet-mapping>\n").file(WEB_INF + "/b.xml", "");
    project.run("action", "CreateFacesConfigAction", WEB_INF, "--input", "b.xml");
    String webXml = project.read(WEB_INF + "/web.xml");
    assertTrue(webXml.contains("/WEB-INF/a.xml, /WEB-INF/b.xml</param-value>") && !webXml.contains("*.xhtml"), webXml);
  }

  @Test
  void createJsfActionMakesPagesFromTheKindsTemplate() {
    Fixture project = project("");
    // --kind picks the template: a Facelets file gets ui:composition and a JSF file gets h:body.
    assertEquals("shown\nsrc/main/webapp/welcome.xhtml\n", project.run("action", "CreateJsfAction", "src/main/webapp", "--input", "welcome", "--kind", "Facelets file"));
    assertTrue(project.read("src/main/webapp/welcome.xhtml").contains("<ui:composition"));
    project.run("action", "CreateJsfAction", "src/main/webapp", "--input", "page", "--kind", "JSF file");
    assertTrue(project.read("src/main/webapp/page.xhtml").contains("<h:body>"));
    // An existing file is not replaced; the error dialog names its absolute path.
    assertEquals("shown\nerror dialog: Cannot Create File: File already exists: " + project.dir.resolve("src/main/webapp/page.xhtml") + "\n",
                 project.run("action", "CreateJsfAction", "src/main/webapp", "--input", "page", "--kind", "Facelets file"));
    assertEquals("not shown\n", project.run("action", "CreateJsfAction", "src/main/java", "--input", "x"));
  }

  @Test
  void addingJsfSupportMakesFacesConfigUnlessUnticked() {
    Fixture project = project("");
    // The checkbox state is printed first, then the created files.
    assertEquals("[x] Create faces-config.xml\n" + WEB_INF + "/faces-config.xml\n" + WEB_INF + "/web.xml\n", project.run("add-framework", "jsf:core"));
    assertTrue(project.read(WEB_INF + "/web.xml").contains(SERVLET));
    Fixture unticked = project("");
    assertEquals("[ ] Create faces-config.xml\n", unticked.run("add-framework", "jsf:core", "--uncheck", "Create faces-config.xml"));
    project.file(WEB_INF + "/faces-config.xml", "kept");
    project.run("add-framework", "jsf:core");
    // An existing faces-config.xml keeps its content.
    assertEquals("kept", project.read(WEB_INF + "/faces-config.xml"));
    // WEB_INF is written as a plain file here, so the config cannot be created under it.
    assertTrue(new Fixture().file(WEB_INF, "").run("add-framework", "jsf:core").contains("error dialog: Cannot Create faces-config.xml: "));
  }

  @Test
  void newWebModuleWithJsfGetsAnXhtmlIndexPage() {
    Fixture project = new Fixture();
    // The new module gets web.xml and index.xhtml but no index.jsp, and the run configuration
    // opens the xhtml page.
    assertEquals("src/main/webapp/WEB-INF/web.xml\nsrc/main/webapp/index.xhtml\nrun configuration URL: http://localhost:8080/index.xhtml\n",
                 project.run("new-module", "--framework", "jsf:core"));
    assertFalse(project.exists("src/main/webapp/index.jsp"));
    assertTrue(project.read("src/main/webapp/index.xhtml").contains("<h:head>"));
  }

  @Test
  void facesConfigIsMadeForAFacetThroughThePublicCalls() {
    // blocker is a file, so creating y.xml beneath it fails.
    Fixture project = project("").file("src/main/webapp/blocker", "");
    Module module = FacesModelTest.module(project);
    WebFacet facet = WebFacet.getInstances(module).iterator().next();
    // With a web facet, the default directory is the web root. The plain project at the end falls
    // back to the project directory.
    assertEquals(project.dir.resolve("src/main/webapp").toString(), AddFacesSupportUtil.getDefaultDirectoryForFacesConfig(module).getPath());
    AddFacesSupportUtil.createFacesConfigInWriteCommandAction(facet, "2.2", project.dir.resolve(WEB_INF + "/x.xml").toString());
    assertTrue(project.read(WEB_INF + "/x.xml").contains("version=\"2.2\""));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream old = System.out;
    // The error dialog is printed to System.out, so output is redirected to capture it and
    // restored in finally for later code.
    System.setOut(new PrintStream(out, true));
    try {
      AddFacesSupportUtil.createFacesConfigInWriteCommandAction(facet, "2.2", project.dir.resolve("src/main/webapp/blocker/y.xml").toString());
    }
    finally {
      System.setOut(old);
    }
    assertTrue(out.toString().startsWith("error dialog: Cannot Create faces-config.xml: "), out.toString());
    Fixture plain = new Fixture();
    assertEquals(plain.dir.toString(), AddFacesSupportUtil.getDefaultDirectoryForFacesConfig(FacesModelTest.module(plain)).getPath());
  }
}
