// Stand-in for the IDE platform: reads META-INF/plugin.xml and makes the classes it registers.
package host;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import org.w3c.dom.*;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.InputStream;
import java.util.*;

public final class Plugin {
  private static final String[] CLASS_ATTRIBUTES = {"implementationClass", "implementation", "serviceImplementation", "factoryClass", "class"};
  private static Map<String, List<Element>> ourEntries;
  private static final Map<Element, Object> ourInstances = new HashMap<>();

  private Plugin() { }

  /** The entries of an extension point (or "actions"), by qualified name, in plugin.xml order. */
  public static synchronized List<Element> entries(String extensionPoint) {
    if (ourEntries == null) load();
    return ourEntries.getOrDefault(extensionPoint, List.of());
  }

  private static void load() {
    ourEntries = new LinkedHashMap<>();
    try (InputStream in = Plugin.class.getResourceAsStream("/META-INF/plugin.xml")) {
      if (in == null) return;
      Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
      for (Element group : children(root)) {
        String prefix = group.getTagName().equals("extensions") ? group.getAttribute("defaultExtensionNs") + "." : "";
        if (!group.getTagName().equals("extensions") && !group.getTagName().equals("actions")) continue;
        for (Element entry : children(group)) {
          String name = prefix.isEmpty() ? "actions" : prefix + entry.getTagName();
          // Entries keep plugin.xml order and only this one plugin.xml is read. Unlike IntelliJ,
          // an order attribute such as first or last is ignored.
          ourEntries.computeIfAbsent(name, n -> new ArrayList<>()).add(entry);
        }
      }
    }
    catch (Exception e) {
      throw new IllegalStateException("Cannot read plugin.xml", e);
    }
  }

  private static List<Element> children(Element element) {
    List<Element> result = new ArrayList<>();
    for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
      if (node instanceof Element) result.add((Element)node);
    }
    return result;
  }

  public static String className(Element entry) {
    for (String attribute : CLASS_ATTRIBUTES) {
      if (entry.hasAttribute(attribute)) return entry.getAttribute(attribute);
    }
    return null;
  }

  /** The extensions of an application-level extension point, each made once. */
  @SuppressWarnings("unchecked")
  public static synchronized <T> List<T> extensions(String extensionPoint) {
    List<T> result = new ArrayList<>();
    for (Element entry : entries(extensionPoint)) {
      result.add((T)ourInstances.computeIfAbsent(entry, e -> create(className(e), null)));
    }
    return result;
  }

  /** A project or module service registered for the class, made with the project or module when it takes one. */
  public static <T> T service(String extensionPoint, Class<T> type, Object owner) {
    for (Element entry : entries(extensionPoint)) {
      String implementation = entry.getAttribute("serviceImplementation");
      if (type.getName().equals(implementation) || type.getName().equals(entry.getAttribute("serviceInterface"))) {
        // A new instance is made on each call, unlike IntelliJ, where a project or module service
        // is made once per owner.
        Object service = create(implementation, owner);
        if (owner instanceof Project) States.load((Project)owner, service);
        return type.cast(service);
      }
    }
    return null;
  }

  public static Object create(String className, Object owner) {
    try {
      Class<?> type = Class.forName(className);
      if (owner != null) {
        Class<?> ownerType = owner instanceof Module ? Module.class : Project.class;
        try {
          return type.getConstructor(ownerType).newInstance(owner);
        }
        catch (NoSuchMethodException ignored) { }
      }
      var constructor = type.getDeclaredConstructor();
      constructor.setAccessible(true);
      return constructor.newInstance();
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot create " + className, e);
    }
  }
}
