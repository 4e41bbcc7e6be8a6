/*
 * Checks what the JSF and RichFaces tag libraries provide for attribute values in a Facelets page.
 * Converter ids resolve to converter classes, resource library names resolve to directories and
 * get a create-directory fix, and RichFaces attributes are limited to listed values. It also
 * checks the descriptor loading and value parsing behind the RichFaces part. Pages start with
 * HEAD, so appended tags begin on row 2, and o is bound to an unrelated namespace as the case
 * where no library applies.
 */
package com.intellij.jsf;

import com.intellij.jsf.model.common.JsfCommonConverter;
import com.intellij.jsf.references.libraries.beans.JsfLoadHelper;
import com.intellij.jsf.references.libraries.beans.XmlAttrValueReferenceProviderBeanInfo;
import com.intellij.jsf.references.libraries.extensions.richFaces.RichFacesProvider;
import com.intellij.jsf.references.libraries.providers.MultiVariantsPsiReferenceProvider;
import com.intellij.jsf.utils.JsfCommonUtils;
import com.intellij.psi.PsiClass;
import org.junit.jupiter.api.Test;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LibrariesTest {
  private static final String PAGE = "src/main/webapp/page.xhtml";
  private static final String HEAD = "<html xmlns:h=\"http://java.sun.com/jsf/html\" xmlns:f=\"http://java.sun.com/jsf/core\" " +
                                     "xmlns:rich=\"http://richfaces.org/rich\" xmlns:o=\"http://other\">\n";

  @Test
  void converterIdsResolveToTheLibrarysConverterClasses() {
    Fixture project = JamTest.jsf().libClass("jsf", "javax.faces.convert.IntegerConverter", "class IntegerConverter {}")
      .libClass("jsf", "javax.faces.convert.LongConverter", "class LongConverter {}")
      .file(PAGE, HEAD + "<h:inputText converter=\"javax.faces.Integer\"/>\n<f:converter converterId=\"javax.faces.Long\"/>\n" +
                  "<h:inputText converter=\"nosuch\"/>\n<o:x converter=\"javax.faces.Integer\"/>\n</html>\n");
    // Column 30 falls inside the value. The reference is soft and points at the class name, which
    // starts at column 14 after "public class " in the library file.
    assertEquals("javax.faces.Integer soft\n  lib/jsf/javax/faces/convert/IntegerConverter.java:2:14 public class IntegerConverter {}\n", project.run("refs", PAGE + ":2:30"));
    // The converterId attribute of f:converter resolves the same way as the converter attribute of
    // h:inputText.
    assertEquals("javax.faces.Long soft\n  lib/jsf/javax/faces/convert/LongConverter.java:2:14 public class LongConverter {}\n", project.run("refs", PAGE + ":3:30"));
    // Column 25 is the first character of the value; exactly the two converter classes added above
    // are offered.
    assertEquals("javax.faces.Integer\njavax.faces.Long\n", project.run("complete", PAGE + ":2:25"));
    // An unknown id still gets a soft reference, one that resolves to nothing.
    assertEquals("nosuch soft\n  unresolved\n", project.run("refs", PAGE + ":4:30"));
    // The same attribute on a tag of the unrelated o namespace gets no reference at all.
    assertEquals("", project.run("refs", PAGE + ":5:20"));
  }

  @Test
  void libraryNamesResolveToResourceDirectoriesWithAFixForMissingOnes() {
    // Resource libraries are looked up in two roots: resources under the web root and
    // META-INF/resources among the classpath resources. The css directory exists in both roots, js
    // only in the first.
    Fixture project = JamTest.jsf().file("src/main/webapp/resources/css/site.css", "").file("src/main/resources/META-INF/resources/css/x.css", "")
      .file("src/main/webapp/resources/js/a.js", "").file(PAGE, HEAD + "<h:outputStylesheet library=\"css\"/>\n<h:outputScript library=\"nosuch\"/>\n<h:outputScript library=\"\"/>\n</html>\n");
    // Column 31 is inside css, which resolves to the css directory of both roots.
    assertEquals("css hard\n  src/main/resources/META-INF/resources/css\n  src/main/webapp/resources/css\n", project.run("refs", PAGE + ":2:31"));
    // Completion merges the directory names of both roots, so css appears once, next to js.
    assertEquals("css\njs\n", project.run("complete", PAGE + ":2:30"));
    String marks = project.run("highlight", PAGE);
    // The range 26-32 covers the six characters of nosuch, and the error offers a fix named after
    // the missing library.
    assertTrue(marks.contains("ERROR 3:26-3:32 Cannot resolve resource library nosuch [fix: Create resource directory nosuch]\n"), marks);
    // An empty library gives a zero-width range at the start of the value; only the message prefix
    // is compared, since the name is empty.
    assertTrue(marks.contains("ERROR 4:26-4:26 Cannot resolve resource library "), marks);
    // Applying the fix inside nosuch creates the directory under the web root's resources folder,
    // not under META-INF/resources.
    assertEquals("src/main/webapp/resources/nosuch\n", project.run("fix", PAGE + ":3:28", "Create resource directory nosuch"));
  }

  @Test
  void predefinedConvertersMapIdsToClasses() {
    Fixture project = JamTest.jsf();
    Map<String, String> converters = new TreeMap<>();
    for (String type : new String[]{"BigDecimal", "BigInteger", "Boolean", "Byte", "Character", "DateTime", "Double", "Enum", "Float", "Integer", "Long", "Number", "Short"}) {
      // Each type T becomes class javax.faces.convert.TConverter in the jsf library, for example
      // IntegerConverter.
      project.libClass("jsf", "javax.faces.convert." + type + "Converter", "class " + type + "Converter {}");
    }
    for (JsfCommonConverter converter : JsfCommonUtils.getJsfConverters(FacesModelTest.module(project))) {
      // The value is the class name and its for-class joined by a colon, and the TreeMap keys each
      // value by converter id.
      converters.put(converter.getConverterId(), ((PsiClass)converter.getIdentifyingElement()).getName() + ":" + converter.getForClass());
    }
    // Thirteen keys mean that every class produced a converter and that no two share an id, since
    // a duplicate id would overwrite a map entry.
    assertEquals(13, converters.size());
    // substring(12) drops the 12-character prefix javax.faces., so the id javax.faces.Integer
    // requires a value starting with IntegerConverter:.
    converters.forEach((id, value) -> assertTrue(value.startsWith(id.substring(12) + "Converter:"), value));
    // DateTimeConverter has no for-class.
    assertEquals("DateTimeConverter:null", converters.get("javax.faces.DateTime"));
  }

  @Test
  void componentLibraryValuesMustBeListed() {
    // The project has no JSF library, yet the RichFaces values below still apply.
    Fixture project = new Fixture().file(PAGE, HEAD + "<rich:calendar mode=\"\" popup=\"x\"/>\n<rich:calendar mode=\"later\"/>\n<rich:calendar mode=\"ajax\"/>\n</html>\n");
    // Column 21 sits inside the empty mode value, and the two listed values are offered.
    assertEquals("ajax\nclient\n", project.run("complete", PAGE + ":2:21"));
    // Column 31 is inside the popup value x, which gets no reference.
    assertEquals("", project.run("refs", PAGE + ":2:31"));
    String marks = project.run("highlight", PAGE);
    // The value later is rejected over its five characters, 22-27, with the allowed values in the
    // message, while ajax on row 4 passes.
    assertTrue(marks.contains("ERROR 3:22-3:27 Value must be one of: client,ajax\n") && !marks.contains("ERROR 4:"), marks);
  }

  @Test
  void descriptorsAreReadWhole() {
    Set<XmlAttrValueReferenceProviderBeanInfo> all = new RichFacesProvider().getXmlAttrValueProviders();
    Set<XmlAttrValueReferenceProviderBeanInfo> rich = JsfLoadHelper.getAttributes(RichFacesProvider.class.getResource("rich_4_4_2.xml"), null);
    // The provider's set has exactly as many entries as the rich and a4j descriptors, read one by
    // one, have together.
    assertEquals(all.size(), rich.size() + JsfLoadHelper.getAttributes(RichFacesProvider.class.getResource("a4j_4_4_2.xml")).size());
    // Every rich entry is bound to the RichFaces namespace, names a tag and an attribute, and uses
    // the variants provider with non-empty data.
    assertTrue(rich.stream().allMatch(i -> i.getNamespace().equals("http://richfaces.org/rich") && !i.getTagName().isEmpty() &&
                                           !i.getAttributeName().isEmpty() && i.getProviderName().equals("variants") && !i.getProviderData().isEmpty()));
    // A null descriptor URL gives an empty set rather than an exception.
    assertEquals(0, JsfLoadHelper.getAttributes((java.net.URL)null).size());
  }

  @Test
  void variantsAreTheTrimmedNonBlankListItems() {
    // The anonymous subclass only exposes the protected getAllVariants to the test.
    var provider = new MultiVariantsPsiReferenceProvider() {
      Set<String> variants() {
        return getAllVariants();
      }
    };
    assertEquals("Wrong value format: 'x'", provider.getUnresolvedMessagePattern("x"));
    provider.putUserData(" a, b,, b ,");
    // The string " a, b,, b ," splits on commas, and each item is trimmed. Empty items are dropped
    // and the repeated b collapses, leaving a and b.
    assertEquals(Set.of("a", "b"), provider.variants());
  }
}
