// Stand-in for the IDE platform: DOM elements as proxies over XML tags: getFooBar() is the sub-tag foo-bar,
// getFooBars() the list of them, addFooBar() appends one, a GenericAttributeValue getter is an attribute.
package host;

import com.intellij.codeInsight.daemon.EmptyResolveMessageProvider;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.psi.*;
import com.intellij.psi.xml.*;
import com.intellij.util.xml.*;

import java.lang.reflect.*;
import java.util.*;

public final class DomProxy implements InvocationHandler {
  private final Class<?> myType;
  private final DomProxy myParent;
  private final String myName;
  private final boolean myAttribute;
  private final XmlFile myFile;
  private final Method myGetter;
  private XmlTag myTag;

  private DomProxy(Class<?> type, DomProxy parent, String name, boolean attribute, XmlTag tag, XmlFile file, Method getter) {
    myType = type;
    myParent = parent;
    myName = name;
    myAttribute = attribute;
    myTag = tag;
    myFile = file;
    myGetter = getter;
  }

  public static Object root(XmlFile file, Class<?> type) {
    XmlTag root = file.getRootTag();
    return new DomProxy(type, null, root.getLocalName(), false, root, file, null).proxy();
  }

  public static DomElement find(XmlTag tag, Class<?> rootType) {
    List<XmlTag> path = new ArrayList<>();
    for (XmlTag t = tag; t != null; t = t.getParentTag()) path.add(0, t);
    XmlFile file = (XmlFile)tag.getContainingFile();
    if (path.get(0) != file.getRootTag()) return null;
    DomProxy current = handler(root(file, rootType));
    for (XmlTag t : path.subList(1, path.size())) {
      DomProxy next = null;
      for (Method getter : current.myType.getMethods()) {
        if (current.isChildGetter(getter) && childName(getter).equals(t.getLocalName())) {
          next = new DomProxy(elementType(getter), current, t.getLocalName(), false, t, file, getter);
          break;
        }
      }
      if (next == null) return null;
      current = next;
    }
    return (DomElement)current.proxy();
  }

  @SuppressWarnings("unchecked")
  public static <T> List<T> childrenOfType(DomElement parent, Class<T> type) {
    DomProxy handler = handler(parent);
    List<DomProxy> result = new ArrayList<>();
    XmlTag tag = handler.tag();
    if (tag == null) return new ArrayList<>();
    for (Method getter : handler.myType.getMethods()) {
      if (handler.isChildGetter(getter) && !isAttribute(getter) && type.isAssignableFrom(elementType(getter))) {
        for (XmlTag child : tag.findSubTags(childName(getter))) {
          result.add(new DomProxy(elementType(getter), handler, child.getLocalName(), false, child, handler.myFile, getter));
        }
      }
    }
    result.sort(Comparator.comparingInt(p -> p.myTag.getStartOffset()));
    List<T> proxies = new ArrayList<>();
    for (DomProxy proxy : result) proxies.add((T)proxy.proxy());
    return proxies;
  }

  /** The references of a DOM value: its getter's @Referencing converter's, or to the class it names. */
  public static List<PsiReference> references(DomElement element) {
    List<PsiReference> result = new ArrayList<>();
    DomProxy handler = handler(element);
    // Attribute values and values without a tag get no references in this stub, while the platform
    // also gives attribute values references from their converters.
    if (!(element instanceof GenericDomValue) || handler.tag() == null || handler.myAttribute) return result;
    Referencing referencing = handler.myGetter == null ? null : handler.myGetter.getAnnotation(Referencing.class);
    if (referencing != null) {
      CustomReferenceConverter<?> converter = (CustomReferenceConverter<?>)Plugin.create(referencing.value().getName(), null);
      result.addAll(List.of(converter.createReferences((GenericDomValue)element, handler.myTag, new ConvertContext(element))));
    }
    else if (handler.valueType() == PsiClass.class && !handler.stringValue().isEmpty()) {
      result.add(new ClassReference(handler.myTag, (GenericDomValue<?>)element));
    }
    return result;
  }

  private static class ClassReference extends PsiReferenceBase<XmlTag> implements EmptyResolveMessageProvider {
    private final GenericDomValue<?> myValue;

    ClassReference(XmlTag tag, GenericDomValue<?> value) {
      super(tag);
      myValue = value;
    }

    public PsiElement resolve() { return (PsiElement)myValue.getValue(); }

    public String getUnresolvedMessagePattern() { return "Cannot resolve class ''{0}''"; }
  }

  static DomProxy handler(Object proxy) { return (DomProxy)Proxy.getInvocationHandler(proxy); }

  public Object proxy() {
    return Proxy.newProxyInstance(myType.getClassLoader(), new Class<?>[]{myType}, this);
  }

  public XmlFile getFile() { return myFile; }

  public XmlTag tag() {
    if (myAttribute) return myParent.tag();
    if (myTag == null && myParent != null) {
      XmlTag parentTag = myParent.tag();
      if (parentTag != null) myTag = parentTag.findFirstSubTag(myName);
    }
    return myTag;
  }

  private XmlTag ensureTag() {
    if (tag() != null) return myTag;
    XmlTag parentTag = myParent.ensureTag();
    XmlTag[] same = parentTag.findSubTags(myName);
    myTag = parentTag.addSubTag(myName, same.length == 0 ? null : same[same.length - 1]);
    return myTag;
  }

  public Object xmlElement() {
    if (!myAttribute) return tag();
    XmlTag tag = myParent.tag();
    return tag == null ? null : tag.getAttribute(myName);
  }

  public String stringValue() {
    Object element = xmlElement();
    if (element instanceof XmlAttribute) return ((XmlAttribute)element).getValue();
    return element == null ? null : ((XmlTag)element).getValue().getTrimmedText();
  }

  private void setStringValue(String value) {
    if (myAttribute) myParent.ensureTag().setAttribute(myName, value);
    else ensureTag().getValue().setText(value);
  }

  /** The T of GenericDomValue<T> that this value holds. */
  public Type valueType() {
    Type type = myGetter == null ? null : myGetter.getGenericReturnType();
    if (type instanceof ParameterizedType && List.class.isAssignableFrom(myGetter.getReturnType())) {
      type = ((ParameterizedType)type).getActualTypeArguments()[0];
    }
    return type instanceof ParameterizedType ? ((ParameterizedType)type).getActualTypeArguments()[0] : String.class;
  }

  public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
    if (method.isDefault()) return InvocationHandler.invokeDefault(proxy, method, args);
    String name = method.getName();
    switch (name) {
      case "getXmlTag": return tag();
      case "getXmlElement": return xmlElement();
      case "getXmlElementName": return myName;
      case "getParent": return myParent == null ? null : myParent.proxy();
      case "getManager": return DomManager.getDomManager(myFile.getProject());
      case "getModule": return ModuleUtilCore.findModuleForPsiElement(myFile);
      // Always true here, while the platform reports a DOM element as invalid once its underlying
      // XML has been invalidated.
      case "isValid": return true;
      case "getStringValue": return stringValue();
      case "getValue": return DomValues.fromString(this, stringValue());
      case "setStringValue": setStringValue((String)args[0]); return null;
      case "setValue": setStringValue(DomValues.toString(args[0])); return null;
      case "equals": return args[0] != null && Proxy.isProxyClass(args[0].getClass()) && identity().equals(handler(args[0]).identity());
      case "hashCode": return identity().hashCode();
      case "toString": return myType.getSimpleName() + "(" + myName + ")";
    }
    if (isChildGetter(method)) {
      if (List.class.isAssignableFrom(method.getReturnType())) {
        List<Object> result = new ArrayList<>();
        XmlTag tag = tag();
        if (tag != null) {
          for (XmlTag child : tag.findSubTags(childName(method))) {
            result.add(new DomProxy(elementType(method), this, child.getLocalName(), false, child, myFile, method).proxy());
          }
        }
        return result;
      }
      return new DomProxy(method.getReturnType(), this, childName(method), isAttribute(method), null, myFile, method).proxy();
    }
    if (name.startsWith("add") && args == null) {
      for (Method getter : myType.getMethods()) {
        if (isChildGetter(getter) && List.class.isAssignableFrom(getter.getReturnType()) && childName(getter).equals(dashed(name.substring(3)))) {
          XmlTag tag = ensureTag();
          XmlTag[] same = tag.findSubTags(childName(getter));
          XmlTag child = tag.addSubTag(childName(getter), same.length == 0 ? null : same[same.length - 1]);
          return new DomProxy(elementType(getter), this, child.getLocalName(), false, child, myFile, getter).proxy();
        }
      }
    }
    // Other DomElement methods, such as accept or undefine, throw here, while the platform
    // implements them.
    throw new UnsupportedOperationException(myType.getName() + "." + name);
  }

  private Object identity() {
    Object element = xmlElement();
    return element != null ? element : List.of(myParent == null ? "" : myParent.identity(), myName);
  }

  private boolean isChildGetter(Method method) {
    if (!method.getName().startsWith("get") || method.getParameterCount() != 0 || method.getDeclaringClass() == DomElement.class) return false;
    if (method.getDeclaringClass() == GenericDomValue.class) return false;
    return DomElement.class.isAssignableFrom(elementType(method));
  }

  private static boolean isAttribute(Method method) {
    return GenericAttributeValue.class.isAssignableFrom(method.getReturnType());
  }

  private static Class<?> elementType(Method method) {
    if (List.class.isAssignableFrom(method.getReturnType()) && method.getGenericReturnType() instanceof ParameterizedType) {
      Type argument = ((ParameterizedType)method.getGenericReturnType()).getActualTypeArguments()[0];
      return argument instanceof Class ? (Class<?>)argument : (Class<?>)((ParameterizedType)argument).getRawType();
    }
    return method.getReturnType();
  }

  static String childName(Method method) {
    SubTag subTag = method.getAnnotation(SubTag.class);
    SubTagList subTagList = method.getAnnotation(SubTagList.class);
    Attribute attribute = method.getAnnotation(Attribute.class);
    if (subTag != null) return subTag.value();
    if (subTagList != null) return subTagList.value();
    if (attribute != null) return attribute.value();
    String name = method.getName().substring(3);
    if (List.class.isAssignableFrom(method.getReturnType())) {
      // Plural getters are made singular only by dropping a trailing s or turning ies into y, and
      // names are always dashed, while the platform's naming also honors a @NameStrategy
      // annotation, which this code ignores.
      name = name.endsWith("ies") ? name.substring(0, name.length() - 3) + "y" : name.substring(0, name.length() - 1);
    }
    return dashed(name);
  }

  private static String dashed(String name) {
    StringBuilder builder = new StringBuilder();
    for (char c : name.toCharArray()) {
      if (Character.isUpperCase(c) && builder.length() > 0) builder.append('-');
      builder.append(Character.toLowerCase(c));
    }
    return builder.toString();
  }

  public boolean equals(Object o) { return o instanceof DomProxy && Objects.equals(identity(), ((DomProxy)o).identity()); }

  public int hashCode() { return identity().hashCode(); }
}
