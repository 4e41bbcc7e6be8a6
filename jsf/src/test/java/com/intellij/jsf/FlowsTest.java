/*
 * Tests faces flows on a project that has the flow API stubs. A CDI producer declares flow
 * "annotated" with view node "payment", two directories count as implicit flows, and faces-config
 * declares flow "config" with a flow-call to annotated. The tests cover resolving and completing
 * flow ids, the order processAllFlows visits flows and how it stops, and caching of fake elements
 * for flow literals.
 */
package com.intellij.jsf;

import com.intellij.jsf.flows.FlowsCommonUtils;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLiteralExpression;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

class FlowsTest {
  static final String CONFIG = "src/main/webapp/WEB-INF/faces-config.xml";

  /**
   * Completion shows only dir and meta as implicit flows; the resources and blank directories do
   * not appear.
   */
  static Fixture flows() {
    return JamTest.jsf().libClass("jsf", "javax.faces.flow.Flow", "class Flow {}")
      .libClass("jsf", "javax.faces.flow.builder.FlowBuilder", "abstract class FlowBuilder { public abstract FlowBuilder id(String d, String id); " +
                                                               "public abstract Object viewNode(String id, String vdl); }")
      .libClass("jsf", "javax.faces.flow.builder.FlowDefinition", "@interface FlowDefinition {}")
      .libClass("jsf", "javax.faces.flow.builder.FlowBuilderParameter", "@interface FlowBuilderParameter {}")
      .libClass("cdi", "javax.enterprise.inject.Produces", "@interface Produces {}")
      .file("src/main/java/demo/Flows.java", "package demo;\nimport javax.enterprise.inject.Produces;\nimport javax.faces.flow.builder.*;\n" +
                                             "class Flows {\n  @Produces @FlowDefinition Object f(@FlowBuilderParameter FlowBuilder b) {\n" +
                                             "    b.id(\"\", \"annotated\"); b.viewNode(\"payment\", \"/pay.xhtml\"); return null; }\n}\n")
      .file("src/main/webapp/dir/page.xhtml", "").file("src/main/webapp/resources/x.css", "")
      .file("src/main/webapp/blank/blank-flow.xml", FacesModelTest.facesConfig("<flow-definition id=\" \"/>\n"))
      .file("src/main/resources/META-INF/flows/meta/x.xml", "")
      .file(CONFIG, FacesModelTest.facesConfig("<flow-definition id=\"config\"><flow-call id=\"c\"><flow-reference><flow-id>annotated</flow-id>" +
                                               "</flow-reference></flow-call></flow-definition>\n"));
  }

  @Test
  void flowIdsResolveToTheirDefinitions() {
    Fixture project = flows();
    assertEquals("annotated hard\n  src/main/java/demo/Flows.java:6:14 b.id(\"\", \"annotated\"); b.viewNode(\"payment\", \"/pay.xhtml\"); return null; }\n",
                 project.run("refs", CONFIG + ":2:75"));
    // Each entry is id, a tab, then its kind, sorted by id.
    assertEquals("annotated\tAnnotated flow\nconfig\tExplicit flow\ndir\tImplicit flow\nmeta\tImplicit flow\n", project.run("complete", CONFIG + ":2:73"));
    project.file(CONFIG, FacesModelTest.facesConfig("<flow-definition id=\"config\"><flow-call id=\"c\"><flow-reference><flow-id>dir</flow-id>" +
                                                    "</flow-reference></flow-call></flow-definition>\n"));
    // An implicit flow resolves to its directory itself, not to a file.
    assertEquals("dir hard\n  src/main/webapp/dir\n", project.run("refs", CONFIG + ":2:75"));
  }

  @Test
  void flowsAreVisitedProducersFirstThenDirectoriesThenConfigs() {
    Module module = FacesModelTest.module(flows());
    List<String> ids = new ArrayList<>();
    // The processor's result decides whether to go on; ids.add returns true, so every flow is
    // visited. The producer comes first and the config last, with the directories between in an
    // order the test does not fix, hence the sort.
    FlowsCommonUtils.processAllFlows(pair -> ids.add(pair.second), module);
    assertEquals(List.of("annotated", "config"), List.of(ids.get(0), ids.get(ids.size() - 1)));
    assertEquals(List.of("dir", "meta"), ids.subList(1, ids.size() - 1).stream().sorted().toList());
    // Negating add returns false on the first flow, so traversal stops after one call and the only
    // "stop:" entry is the producer's flow.
    FlowsCommonUtils.processAllFlows(pair -> !ids.add("stop:" + pair.second), module);
    assertEquals("stop:annotated", ids.get(ids.size() - 1));
  }

  @Test
  void fakeElementsAreKeptPerLiteral() {
    Module module = FacesModelTest.module(flows());
    PsiMethodHolder holder = new PsiMethodHolder(module);
    Pair<PsiElement, String> flow = FlowsCommonUtils.getFlowIds(holder.method, module).iterator().next();
    // Asking through the pair or through its literal returns the same cached element, while the
    // node element for the same literal is a separate object.
    assertSame(FlowsCommonUtils.getOrCreateFlowFakeElement(flow), FlowsCommonUtils.getOrCreateFlowFakeElement((PsiLiteralExpression)flow.first));
    assertNotSame(FlowsCommonUtils.getOrCreateFlowFakeElement(flow), FlowsCommonUtils.getOrCreateNodeFakeElement(flow));
    assertEquals("annotated", ((com.intellij.psi.PsiNamedElement)FlowsCommonUtils.getOrCreateFlowFakeElement(flow)).getName());
    assertEquals("[payment]", FlowsCommonUtils.getViewIds(holder.method, module).stream().map(p -> p.second).toList().toString());
  }

  /**
   * The holder takes the method behind the first flow definition producer, which here is Flows.f.
   */
  private static class PsiMethodHolder {
    final com.intellij.psi.PsiMethod method;

    PsiMethodHolder(Module module) {
      method = (com.intellij.psi.PsiMethod)FlowsCommonUtils.getFlowDefinitionProducers(module).iterator().next().getPsiElement();
    }
  }
}
