/*
 * Checks the annotation-based JSF model and the checks built on it. Each test starts from jsf(), a
 * Fixture whose jsf library holds only FacesServlet and three annotation types. It then adds Java
 * sources and either compares the text of run("highlight" or "refs", file or file:row:column) or
 * reads JsfJamModel directly for the project's module. Two tests change the project after a first
 * run and run again, so the fixture must reflect later file and library changes.
 */
package com.intellij.jsf;

import com.intellij.jsf.model.jam.JsfJamComponent;
import com.intellij.jsf.model.jam.JsfJamManagedBean;
import com.intellij.jsf.model.jam.JsfJamModel;
import org.junit.jupiter.api.Test;

import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;

class JamTest {
  private static final String JAVA = "src/main/java/demo/Widgets.java";

  /**
   * UIComponent, converters and other JSF types are left out; tests add them with libClass when a
   * case needs them, and the first test relies on UIComponent being absent.
   */
  static Fixture jsf() {
    return new Fixture().libClass("jsf", "javax.faces.webapp.FacesServlet", "class FacesServlet {}")
      .libClass("jsf", "javax.faces.component.FacesComponent", "@interface FacesComponent { String value() default \"\"; }")
      .libClass("jsf", "javax.faces.bean.ManagedBean", "@interface ManagedBean { String name() default \"\"; }")
      .libClass("jsf", "javax.faces.application.ResourceDependency", "@interface ResourceDependency { String name(); }");
  }

  @Test
  void annotatedClassThatDoesNotExtendTheRequiredTypeIsAnError() {
    Fixture project = jsf().file(JAVA, "package demo;\nimport javax.faces.component.*;\n" +
                                       "@FacesComponent(\"bad\") class Bad {}\n@FacesComponent(\"good\") class Good extends UIComponent {}\n");
    // Before UIComponent exists in the library nothing is reported, not even for Bad.
    assertEquals("", project.run("highlight", JAVA));
    project.libClass("jsf", "javax.faces.component.UIComponent", "abstract class UIComponent {}");
    // Only Bad is flagged, and the range 3:1-3:23 covers its 22-character @FacesComponent("bad")
    // annotation; Good now extends a type that resolves.
    assertEquals("ERROR 3:1-3:23 Class must extend or implement javax.faces.component.UIComponent\n", project.run("highlight", JAVA));
  }

  @Test
  void pathStringsOfResourceDependenciesResolveInTheWebRoot() {
    Fixture project = jsf().file("src/main/webapp/css/site.css", "")
      .file(JAVA, "package demo;\n@javax.faces.application.ResourceDependency(name = \"css/site.css\") class Page {}\n");
    // Column 54 of row 2 lies inside css in the name string; that segment resolves as a hard
    // reference to the css directory under the web root src/main/webapp.
    assertEquals("css hard\n  src/main/webapp/css\n", project.run("refs", JAVA + ":2:54"));
    project.file(JAVA, "package demo;\nclass Page { String s = \"css/site.css\"; }\n");
    // The same text as an ordinary string field, with column 27 again inside css, gets no
    // reference.
    assertEquals("", project.run("refs", JAVA + ":2:27"));
  }

  @Test
  void namesComeFromTheAnnotationOrTheClassName() {
    Fixture project = jsf().file(JAVA, "package demo;\nimport javax.faces.bean.ManagedBean;\nimport javax.faces.component.FacesComponent;\n" +
                                       "@ManagedBean(name = \"named\") class A {}\n@ManagedBean class UserBean {}\n@ManagedBean(name = \" \") class Blank {}\n" +
                                       "@FacesComponent(\"demo.widget\") class W {}\n@FacesComponent class V {}\n");
    JsfJamModel model = JsfJamModel.getModel(FacesModelTest.module(project));
    // Names follow source order. An explicit name is used as given, and a missing one becomes the
    // class name with a lowered first letter (UserBean to userBean). The blank name " " is treated
    // as missing (Blank to blank).
    assertEquals("[named, userBean, blank]", model.getManagedBeans(false).stream().map(JsfJamManagedBean::getName).collect(Collectors.toList()).toString());
    // Components get no such fallback: V, which has no value, has a null name.
    assertEquals("[demo.widget, null]", model.getComponents(false).stream().map(JsfJamComponent::getComponentName).collect(Collectors.toList()).toString());
  }
}
