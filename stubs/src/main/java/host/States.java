// Stand-in for the IDE platform: keeps each project component's state in .idea/<its State name>.xml.
package host;

import com.intellij.openapi.components.*;
import com.intellij.openapi.project.Project;
import org.w3c.dom.*;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.File;
import java.lang.reflect.*;
import java.nio.file.Files;
import java.util.*;

public final class States {
  private static final Map<Object, String> ourLoaded = new HashMap<>();

  private States() { }

  private static File file(Project project, Object component) {
    State state = component.getClass().getAnnotation(State.class);
    // The file is named after the State name and ignores its Storage. IntelliJ keeps the state as
    // a component element inside the file its Storage annotation names.
    return state == null ? null : new File(project.getBaseDir().getIoFile(), ".idea/" + state.name() + ".xml");
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  static void load(Project project, Object component) {
    File file = file(project, component);
    if (file == null || !(component instanceof PersistentStateComponent)) return;
    PersistentStateComponent persistent = (PersistentStateComponent)component;
    try {
      Object state = persistent.getState();
      // loadState runs only when the file exists. Unlike IntelliJ, noStateLoaded is never called
      // when there is no saved state.
      if (file.isFile()) {
        state = state.getClass().getDeclaredConstructor().newInstance();
        read(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement(), state);
        persistent.loadState(state);
      }
      ourLoaded.put(component, write(persistent.getState(), ""));
    }
    catch (Exception e) {
      throw new IllegalStateException("Cannot read " + file, e);
    }
  }

  /** Writes the states that changed since they were loaded. */
  public static void save(Project project) throws Exception {
    for (Object component : project.getServices().values()) {
      String loaded = ourLoaded.get(component);
      if (loaded == null) continue;
      String now = write(((PersistentStateComponent<?>)component).getState(), "");
      if (!now.equals(loaded)) {
        File file = file(project, component);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), "<state>\n" + now + "</state>\n");
        ourLoaded.put(component, now);
      }
    }
  }

  private static String write(Object state, String indent) throws IllegalAccessException {
    StringBuilder out = new StringBuilder();
    // Only public instance fields are written, so a collection, which IntelliJ's serializer writes
    // as a list, comes out here as an empty option.
    for (Field field : state.getClass().getFields()) {
      if (Modifier.isStatic(field.getModifiers())) continue;
      Object value = field.get(state);
      if (value == null) continue;
      if (value instanceof String || value instanceof Enum || field.getType().isPrimitive()) {
        out.append(indent).append("  <option name=\"").append(field.getName()).append("\" value=\"").append(value).append("\"/>\n");
      }
      else {
        out.append(indent).append("  <option name=\"").append(field.getName()).append("\">\n")
          .append(write(value, indent + "  ")).append(indent).append("  </option>\n");
      }
    }
    return out.toString();
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private static void read(Element element, Object state) throws ReflectiveOperationException {
    for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
      if (!(node instanceof Element)) continue;
      Element option = (Element)node;
      Field field = state.getClass().getField(option.getAttribute("name"));
      Class<?> type = field.getType();
      String value = option.getAttribute("value");
      if (!option.hasAttribute("value")) {
        Object nested = type.getDeclaredConstructor().newInstance();
        read(option, nested);
        field.set(state, nested);
      }
      else if (type.isEnum()) field.set(state, Enum.valueOf((Class<Enum>)type, value));
      else if (type == boolean.class) field.setBoolean(state, Boolean.parseBoolean(value));
      else if (type == int.class) field.setInt(state, Integer.parseInt(value));
      else if (type == long.class) field.setLong(state, Long.parseLong(value));
      else field.set(state, value);
    }
  }
}
