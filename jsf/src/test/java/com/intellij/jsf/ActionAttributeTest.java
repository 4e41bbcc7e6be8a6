/*
 * Tests references, completion and rename on the action attributes of h:commandButton. Each test
 * builds a fixture on FlowsTest.flows() with a faces-config navigation rule and two pages. It then
 * runs a command ("refs", "complete" or "rename") at a file:line:column position and compares the
 * printed output. The cases cover navigation outcomes, view paths, flow ids, query text, and empty
 * or blank actions.
 */
package com.intellij.jsf;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ActionAttributeTest {
  private static final String A = "src/main/webapp/pages/a.xhtml";
  private static final String B = "src/main/webapp/pages/b.xhtml";

  /**
   * Wraps a navigation rule with one "success" case in a full faces-config. The from-view-id
   * element is passed in whole, so an empty string gives a rule with no from-view-id.
   */
  private static String rule(String fromViewId) {
    return FacesModelTest.facesConfig("<navigation-rule>" + fromViewId + "<navigation-case><from-outcome>success</from-outcome>" +
                                      "</navigation-case></navigation-rule>\n");
  }

  private static String page(String actions) {
    return "<html xmlns:h=\"http://java.sun.com/jsf/html\" xmlns:ui=\"http://java.sun.com/jsf/facelets\">\n" + actions + "</html>\n";
  }

  private static Fixture project() {
    return FlowsTest.flows().file(FlowsTest.CONFIG, rule("<from-view-id>/pages/a.xhtml</from-view-id>"))
      .file(A, page("<h:commandButton action=\"success\"/>\n<h:commandButton action=\"b\"/>\n<h:commandButton action=\"/pages/b?faces-redirect=true\"/>\n" +
                    "<h:commandButton action=\"payment\"/>\n<h:commandButton action=\"\"/>\n<h:commandButton action=\" \"/>\n"))
      .file(B, page("<h:commandButton action=\"success\"/>\n"));
  }

  @Test
  void actionsResolveToOutcomesViewsAndFlows() {
    Fixture project = project();
    assertEquals("success soft\n  src/main/webapp/WEB-INF/faces-config.xml:2:78 <navigation-rule><from-view-id>/pages/a.xhtml</from-view-id>" +
                 "<navigation-case><from-outcome>success</from-outcome></navigation-case></navigation-rule>\n", project.run("refs", A + ":2:27"));
    assertEquals("b soft\n  " + B + "\n", project.run("refs", A + ":3:26"));
    // The redirect path is split into segments: column 29 hits the "pages" directory, and column
    // 33 hits the "b" view, written without its extension.
    assertEquals("pages soft\n  src/main/webapp/pages\n", project.run("refs", A + ":4:29"));
    assertEquals("b soft\n  " + B + "\n", project.run("refs", A + ":4:33"));
    // "payment" resolves to the viewNode call of the annotated flow in Flows.java.
    assertEquals("payment soft\n  src/main/java/demo/Flows.java:6:39 b.id(\"\", \"annotated\"); b.viewNode(\"payment\", \"/pay.xhtml\"); return null; }\n",
                 project.run("refs", A + ":5:27"));
    // Completing inside the empty action lists flows, views and outcomes in sorted order, with the
    // type hint after a tab.
    assertEquals("annotated\tAnnotated flow\nb\tb.xhtml\ndir\tImplicit flow\nmeta\tImplicit flow\npages\tImplicit flow\npayment\tFlow: annotated\nsuccess\n",
                 project.run("complete", A + ":6:26"));
    // A blank action gives no references at all.
    assertEquals("", project.run("refs", A + ":7:26"));
    // Renaming b.xhtml rewrites both references in page a and keeps the query. The second rename
    // shows that a dotted view name is written out in full.
    assertEquals(A + ":3: <h:commandButton action=\"c\"/>\n" + A + ":4: <h:commandButton action=\"/pages/c?faces-redirect=true\"/>\n",
                 project.run("rename", B, "c.xhtml"));
    assertEquals(A + ":3: <h:commandButton action=\"c.d\"/>\n" + A + ":4: <h:commandButton action=\"/pages/c.d?faces-redirect=true\"/>\n",
                 project.run("rename", "src/main/webapp/pages/c.xhtml", "c.d.xhtml"));
  }

  @Test
  void navigationRulesApplyToTheirViewOrToAll() {
    Fixture project = project();
    // Page b is not the rule's from-view-id, so "success" on page b stays unresolved.
    assertEquals("success soft\n  unresolved\n", project.run("refs", B + ":2:27"));
    // A from-view-id of " * " with spaces still matches every view. Two output lines mean a
    // reference plus one resolved target.
    project.file(FlowsTest.CONFIG, rule("<from-view-id> * </from-view-id>"));
    assertEquals(2, project.run("refs", B + ":2:27").split("\n").length);
    // A rule with no from-view-id also applies to every view.
    project.file(FlowsTest.CONFIG, rule(""));
    assertEquals(2, project.run("refs", B + ":2:27").split("\n").length);
  }

  @Test
  void queryReferenceCoversTheTextAfterTheQuestionMark() {
    String refs = project().run("refs", A + ":4:45");
    // Only the first output line is checked: the query reference is hard, unlike the soft view and
    // outcome references.
    assertEquals("faces-redirect=true hard\n", refs.substring(0, refs.indexOf('\n') + 1));
    // Completion inside the query offers both boolean values of faces-redirect.
    assertEquals("faces-redirect=false\nfaces-redirect=true\n", project().run("complete", A + ":4:42"));
  }
}
