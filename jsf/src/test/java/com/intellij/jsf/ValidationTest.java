/*
 * Checks FacesValidator on faces-config.xml through run("validate") and through its
 * getDependencies. The first test puts three faults in one file: an unknown bean class, a property
 * with a getter but no setter, and an unknown flow id. It expects one message for each, then
 * rewrites the file clean and expects none. The second test checks that each configuration file
 * depends on the facet's other configuration files.
 */
package com.intellij.jsf;

import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.jsf.highlighting.FacesValidator;
import com.intellij.jsf.utils.FacesConfigUtils;
import com.intellij.psi.PsiFile;
import com.intellij.psi.xml.XmlFile;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ValidationTest {
  private static final String CONFIG = "src/main/webapp/WEB-INF/faces-config.xml";

  @Test
  void unresolvedValuesAndPropertiesWithoutSetterAreReported() {
    // User has setName but only getAge, so name is writable and age is not.
    Fixture project = new Fixture().file("src/main/java/demo/User.java", "package demo;\npublic class User { public void setName(String n) {} public String getAge() { return null; } }\n")
      .file(CONFIG, FacesModelTest.facesConfig("<managed-bean><managed-bean-class>demo.Ghost</managed-bean-class></managed-bean>\n" +
                                               "<managed-bean><managed-bean-class>demo.User</managed-bean-class>\n" +
                                               "<managed-property><property-name>name</property-name></managed-property>\n" +
                                               "<managed-property><property-name>age</property-name></managed-property></managed-bean>\n" +
                                               "<converter><converter-for-class>java.math.BigDecimal</converter-for-class></converter>\n" +
                                               "<flow-definition id=\"a\"><flow-call id=\"b\"><flow-reference><flow-id>nowhere</flow-id></flow-reference></flow-call></flow-definition>\n"));
    // Each position is the start of the tag holding the bad value. 2:15 follows the 14-character
    // <managed-bean>, 5:19 follows the 18-character <managed-property>, and 7:59 follows the 58
    // characters of flow tags before <flow-id>.
    assertEquals(CONFIG + ":2:15 Cannot resolve class 'demo.Ghost'\n" + CONFIG + ":5:19 Property 'age' has no setter in class demo.User\n" +
                 CONFIG + ":7:59 Cannot resolve symbol 'nowhere'\n", project.run("validate"));
    project.file(CONFIG, FacesModelTest.facesConfig("<managed-bean><managed-bean-class>demo.User</managed-bean-class></managed-bean>\n"));
    assertEquals("", project.run("validate"));
  }

  @Test
  void dependenciesAreTheFacetsOtherConfigFiles() {
    Fixture project = new Fixture().file(CONFIG, FacesModelTest.facesConfig(""))
      .file("src/main/resources/META-INF/faces-config.xml", FacesModelTest.facesConfig(""));
    // This is the module's first web facet; its configuration files here are the WEB-INF one and
    // the one in META-INF.
    WebFacet facet = WebFacet.getInstances(FacesModelTest.module(project)).iterator().next();
    List<XmlFile> files = List.copyOf(FacesConfigUtils.getConfigurationFiles(facet));
    for (PsiFile file : files) {
      // Filters by identity, keeping the order of the remaining files.
      List<XmlFile> others = files.stream().filter(f -> f != file).collect(Collectors.toList());
      // getDependencies must list exactly the other files, in the same order.
      assertEquals(others, List.copyOf(new FacesValidator().getDependencies(file)));
    }
  }
}
