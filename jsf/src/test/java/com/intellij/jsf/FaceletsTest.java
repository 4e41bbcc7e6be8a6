package com.intellij.jsf;

import com.intellij.jsf.facelets.FaceletsSchemaProvider;
import com.intellij.jsf.facelets.FaceletsSchemaProvider_JavaEE6;
import com.intellij.jsf.facelets.FaceletsSchemaProvider_JavaEE7;
import com.intellij.jsf.schemas.JsfSchemaProvider_JavaEE6;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FaceletsTest {
  static final String PAGE = "src/main/webapp/page.xhtml";
  static final String HEAD = "<html xmlns=\"http://www.w3.org/1999/xhtml\" xmlns:h=\"http://java.sun.com/jsf/html\" " +
                             "xmlns:ui=\"http://java.sun.com/jsf/facelets\" xmlns:c=\"http://java.sun.com/jsp/jstl/core\">\n";

  static Fixture jsf20() {
    return JamTest.jsf();
  }

  @Test
  void taglibSchemasDescribeTagsAndAttributes() {
    Fixture project = jsf20().file(PAGE, HEAD + "<h:inputText vale=\"x\"/>\n<h:inputTxt/>\n<ui:insert/>\n<c:forEach/><h:dataTable styleClass=\"t\"/>\n</html>\n");
    // "<h:inputText " takes 13 columns, so the misspelt vale spans 14 up to but not including 18.
    // ui:insert, c:forEach and h:dataTable with styleClass raise nothing.
    assertEquals("ERROR 2:14-2:18 Attribute vale is not allowed here\nERROR 3:2-3:12 Element h:inputTxt is not allowed here\n", project.run("highlight", PAGE));
    String attributes = project.run("attributes", PAGE + ":2:3");
    assertTrue(attributes.contains("onchange\n") && attributes.contains("required\n"), attributes);
    assertEquals("name\n", project.run("attributes", PAGE + ":4:3"));
    // c:forEach's attributes are listed sorted.
    assertEquals("begin\nend\nitems\nstep\nvar\nvarStatus\n", project.run("attributes", PAGE + ":5:3"));
    // This project has only FacesServlet among the JSF classes, and there h:body is rejected.
    Fixture jsf12 = new Fixture().libClass("jsf", "javax.faces.webapp.FacesServlet", "class FacesServlet {}").file(PAGE, HEAD + "<h:body/>\n</html>\n");
    assertEquals("ERROR 2:2-2:8 Element h:body is not allowed here\n", jsf12.run("highlight", PAGE));
  }

  @Test
  void faceletsSupportFollowsJsfUnlessOverridden() {
    Fixture project = jsf20().file(PAGE, HEAD + "</html>\n").file("src/main/webapp/old.jsp", "<html/>");
    // "demo" is the directory name Fixture gives every project.
    assertEquals("demo: Facelets on\n", project.run("facelets"));
    assertEquals("FaceletsRefactoringSupportProvider introduce parameter prefix #\n", project.run("refactoring", PAGE));
    assertEquals("no refactoring support\n", project.run("refactoring", "src/main/webapp/old.jsp"));
    // DISABLED turns Facelets off, and the setting stays: the next run without an argument still
    // reports off and loses the refactoring support. A project without the JSF library is off by
    // default until ENABLED is passed.
    assertEquals("demo: Facelets off\n", project.run("facelets", "DISABLED"));
    assertEquals("no refactoring support\n", project.run("refactoring", PAGE));
    assertEquals("demo: Facelets off\n", project.run("facelets"));
    assertEquals("demo: Facelets on\n", new Fixture().file(PAGE, "").run("facelets", "ENABLED"));
    assertEquals("demo: Facelets off\n", new Fixture().file(PAGE, "").run("facelets"));
  }

  @Test
  void defineNamesReferToTheTemplatesInserts() {
    Fixture project = jsf20().file("src/main/webapp/templates/main.xhtml", "<html xmlns:ui=\"http://xmlns.jcp.org/jsf/facelets\">\n" +
                                                                            "<ui:insert name=\"content\"/><ui:insert name=\"footer\"/>\n</html>\n")
      .file(PAGE, HEAD + "<ui:composition template=\"/templates/main.xhtml\">\n<ui:define name=\"content\"/>\n<ui:define name=\"none\"/>\n</ui:composition></html>\n");
    assertEquals("content soft\n  src/main/webapp/templates/main.xhtml:2:17 <ui:insert name=\"content\"/><ui:insert name=\"footer\"/>\n",
                 project.run("refs", PAGE + ":3:20"));
    assertEquals("content\nfooter\n", project.run("complete", PAGE + ":3:18"));
    // An unknown define name is left unresolved but is not reported as an error.
    assertEquals("none soft\n  unresolved\n", project.run("refs", PAGE + ":4:20"));
    assertEquals("", project.run("highlight", PAGE));
  }

  @Test
  void schemaProvidersMapNamespacesToShippedResources() throws Exception {
    Map<String, String> all = new TreeMap<>();
    for (FaceletsSchemaProvider provider : new FaceletsSchemaProvider[]{new FaceletsSchemaProvider_JavaEE6(), new FaceletsSchemaProvider_JavaEE7(), new JsfSchemaProvider_JavaEE6()}) {
      // getDeclaredMethod looks only at the class itself, so each of the three providers must
      // declare getSchemaResource(String). setAccessible lets the call reach it whatever its
      // access.
      Method resource = provider.getClass().getDeclaredMethod("getSchemaResource", String.class);
      resource.setAccessible(true);
      for (Map.Entry<String, String> entry : provider.getLibs().entrySet()) {
        assertNotNull(resource.invoke(provider, entry.getValue()), entry.getValue());
        // When providers map the same namespace, their resources are joined with a comma in
        // provider order. For example, the core namespace gets jsf_core.tld and then
        // facelets_jsf_core.taglib.xml. The TreeMap sorts keys so the expected string is stable.
        all.merge(entry.getKey(), entry.getValue(), (a, b) -> a + "," + b);
      }
    }
    assertEquals("{http://java.sun.com/jsf/composite=composite.taglib.xml, http://java.sun.com/jsf/core=jsf_core.tld,facelets_jsf_core.taglib.xml, " +
                 "http://java.sun.com/jsf/facelets=jsf-ui.tld,ui.taglib.xml, http://java.sun.com/jsf/html=html_basic.tld,html_basic.taglib.xml, " +
                 "http://java.sun.com/jsp/jstl/core=jstl.core.facelets.tld, http://java.sun.com/jsp/jstl/functions=jstl.fn.facelets.tld, " +
                 "http://java.sun.com/jstl/core=jstl.core.facelets.tld, http://xmlns.jcp.org/jsf/facelets=ui.taglib.xml, " +
                 "http://xmlns.jcp.org/jsp/jstl/core=jstl-core.taglib.xml, http://xmlns.jcp.org/jsp/jstl/functions=jstl-fn.taglib.xml}", all.toString());
  }
}
