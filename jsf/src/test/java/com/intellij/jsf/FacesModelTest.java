/*
 * Tests how the JSF version is read from library classes on the module, and how faces-config files
 * are collected and merged into one model. Each module() call builds a new Project over the
 * fixture directory, so library classes added later are seen only by modules taken after the
 * addition.
 */
package com.intellij.jsf;

import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.jsf.model.xml.FacesDomModelManager;
import com.intellij.jsf.model.xml.managedBeans.ManagedBean;
import com.intellij.jsf.utils.FacesConfigUtils;
import com.intellij.jsf.utils.JsfCommonUtils;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.psi.xml.XmlFile;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FacesModelTest {
  static Module module(Fixture fixture) {
    // The fixture layout yields one module; the first is taken.
    return new Project(fixture.dir.toFile()).getModules()[0];
  }

  /**
   * The root element declares version 2.2, and body is inserted verbatim.
   */
  static String facesConfig(String body) {
    return "<faces-config xmlns=\"http://xmlns.jcp.org/xml/ns/javaee\" version=\"2.2\">\n" + body + "</faces-config>\n";
  }

  @Test
  void jsfVersionFollowsTheLibraryClasses() {
    Fixture fixture = new Fixture();
    assertFalse(JsfCommonUtils.isJsfSupported(module(fixture)));
    // A null module is accepted and reported as unsupported.
    assertFalse(JsfCommonUtils.isJsfSupported(null));
    fixture.libClass("jsf", "javax.faces.webapp.FacesServlet", "class FacesServlet {}")
      .libClass("jsf", "javax.faces.bean.ManagedBean", "@interface ManagedBean {}");
    Module jsf20 = module(fixture);
    assertTrue(JsfCommonUtils.isJsfSupported(jsf20) && JsfCommonUtils.isJsf_2_0(jsf20));
    assertFalse(JsfCommonUtils.isJsf_2_2(jsf20) || JsfCommonUtils.isFlowSupported(jsf20));
    assertTrue(JsfCommonUtils.getFacesConfigTemplateTextForModule(jsf20).contains("version=\"2.0\""));
    fixture.libClass("jsf", "javax.faces.flow.Flow", "class Flow {}");
    Module jsf22 = module(fixture);
    assertTrue(JsfCommonUtils.isJsf_2_2(jsf22) && JsfCommonUtils.isFlowSupported(jsf22));
    assertTrue(JsfCommonUtils.getFacesConfigTemplateTextForModule(jsf22).contains("version=\"2.2\""));
  }

  @Test
  void configurationFilesAndTheMergedModel() {
    // The config-files parameter lists a.xml and none.xml, which does not exist. b.xml and
    // META-INF/other.xml are not listed and do not match the faces-config names.
    Fixture fixture = new Fixture()
      .file("src/main/webapp/WEB-INF/web.xml", Fixture.webXml(Fixture.contextParam(FacesConfigUtils.CONFIG_FILES_PARAM, "/WEB-INF/a.xml, /WEB-INF/none.xml")))
      .file("src/main/webapp/WEB-INF/faces-config.xml", facesConfig("<managed-bean><managed-bean-name>one</managed-bean-name></managed-bean>\n"))
      .file("src/main/webapp/WEB-INF/a.xml", facesConfig("<managed-bean><managed-bean-name>two</managed-bean-name></managed-bean>\n"))
      .file("src/main/webapp/WEB-INF/b.xml", facesConfig(""))
      .file("src/main/resources/META-INF/faces-config.xml", facesConfig(""))
      .file("src/main/resources/META-INF/x.faces-config.xml", facesConfig(""))
      .file("src/main/resources/META-INF/other.xml", facesConfig(""));
    WebFacet facet = WebFacet.getInstances(module(fixture)).iterator().next();
    assertEquals("faces-config.xml", FacesConfigUtils.getFacesConfigsFromWebInf(facet).getName());
    // The expected order is the WEB-INF faces-config.xml, then the listed files that exist
    // (none.xml is dropped), then META-INF faces-config.xml and *.faces-config.xml.
    assertEquals(List.of("faces-config.xml", "a.xml", "faces-config.xml", "x.faces-config.xml"),
                 FacesConfigUtils.getConfigurationFiles(facet).stream().map(XmlFile::getName).collect(Collectors.toList()));
    List<ManagedBean> beans = FacesDomModelManager.getInstance(facet.getModule().getProject()).getCombinedModel(facet).getFacesConfig().getManagedBeans();
    // The combined model keeps the beans in the order of their files.
    assertEquals(List.of("one", "two"), beans.stream().map(b -> b.getManagedBeanName().getStringValue()).collect(Collectors.toList()));
  }
}
