/*
 * Supplies the EL implicit variables available inside a JSF composite component file. The top
 * variable (named "cc" unless another name is given) hands the processor every method of the Java
 * class named by the interface tag's componentType attribute. It then hands over nested variables:
 * attrs, clientId, parent, resourceBundleMap and the bean properties of UIComponent. Each nested
 * variable is anchored to a fake PSI element whose parent is the component file. The parent
 * variable is itself an instance of this class whose nested variables come from the first parent
 * component file, so chains such as cc.parent.attrs resolve one level up. Every processing loop
 * stops and returns false as soon as the processor returns false.
 */
package com.intellij.jsf.composite.implementation;

import com.intellij.jsf.composite.CompositeUtil;
import com.intellij.jsf.model.jam.JsfJamComponent;
import com.intellij.jsf.model.jam.JsfJamModel;
import com.intellij.lang.properties.IProperty;
import com.intellij.lang.properties.psi.PropertiesFile;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiType;
import com.intellij.psi.PsiVariable;
import com.intellij.psi.impl.FakePsiElement;
import com.intellij.psi.impl.source.jsp.JspImplicitVariableImpl;
import com.intellij.psi.impl.source.jsp.el.impl.ELElementProcessor;
import com.intellij.psi.impl.source.jsp.el.impl.ELResolveUtil;
import com.intellij.psi.impl.source.jsp.el.impl.JspImplicitVariableWithCustomResolve;
import com.intellij.psi.jsp.JspImplicitVariable;
import com.intellij.psi.jsp.el.ELExpression;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.util.PropertyUtil;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.xml.XmlAttributeDescriptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CompositeComponentImplicitVariable extends JspImplicitVariableImpl implements JspImplicitVariableWithCustomResolve {

  /**
   * Component file whose interface tag supplies componentType; it is also the default file for the
   * nested variables.
   */
  private XmlFile myContainingFile;

  private static String COMPOSITE_COMPONENT_VAR_NAME = "cc";
  private static String ATTRS_VAR_NAME = "attrs";
  private static String RESOURCE_BUNDLE_VAR_NAME = "resourceBundleMap";
  private static String PARENT_VAR_NAME = "parent";
  /**
   * Property names left out of the UIComponent property variables; parent and resourceBundleMap
   * have their own dedicated variables.
   */
  private static List<String> DONT_SHOW_PROPERTIES = Arrays.asList(PARENT_VAR_NAME, RESOURCE_BUNDLE_VAR_NAME, "attributes");

  private CompositeComponentImplicitVariable(@NotNull FakePsiElement element, @NotNull XmlFile xmlFile, @NotNull String varName) {
    super(element, varName, null, element, "NESTED");
    // Kept separately from the fake element so that process and getProcessingFile can reach the
    // file directly.
    myContainingFile = xmlFile;
  }

  public static CompositeComponentImplicitVariable create(@NotNull XmlFile file) {
    return create(file, COMPOSITE_COMPONENT_VAR_NAME);
  }

  public static CompositeComponentImplicitVariable create(@NotNull XmlFile file, @NotNull String varName) {
    return new CompositeComponentImplicitVariable(createFakePsiElement(file), file, varName);
  }

  /**
   * Gives a variable a location inside the file without a real element: the parent is the file and
   * the manager is the file's own.
   */
  public static FakePsiElement createFakePsiElement(@NotNull final PsiFile containingFile) {
    return new FakePsiElement() {
      public PsiElement getParent() {
        return containingFile;
      }

      public PsiManager getManager() {
        return containingFile.getManager();
      }
    };
  }

  @Override
  public boolean process(ELExpression element, ELElementProcessor processor) {
    // The component class methods are offered only if an interface tag, its componentType
    // attribute and a matching JAM component all exist; otherwise processing goes straight to the
    // nested variables.
    XmlTag interfaceTag = CompositeUtil.findInterfaceTag(myContainingFile);
    if (interfaceTag != null) {
      String componentType = interfaceTag.getAttributeValue("componentType");
      if (componentType != null) {
        PsiClass classType = findCompositeComponentType(componentType);
        if (classType != null) {
          for (PsiMethod method : classType.getAllMethods()) {
            if (!processor.processMethod(method)) {
              return false;
            }
          }
        }
      }
    }
    // Uses getProcessingFile rather than myContainingFile so that the parent variable can redirect
    // the nested variables; a null file yields an empty array and this method returns true.
    for (JspImplicitVariable variable : getCompositeComponentVariables(getProcessingFile())) {
      if (!processor.processVariable(variable)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Linear search of the module's JSF JAM components by exact name; for componentType "x.Y" it
   * returns the class of the first component named "x.Y". Returns null when the file has no module
   * or no component matches.
   */
  @Nullable
  private PsiClass findCompositeComponentType(@NotNull String componentType) {
    final Module module = ModuleUtilCore.findModuleForPsiElement(myContainingFile);
    if (module != null) {
      final JsfJamModel model = JsfJamModel.getModel(module);
      List<JsfJamComponent> components = model.getComponents(true);
      for (JsfJamComponent component : components) {
        if (componentType.equals(component.getComponentName())) {
          return component.getPsiElement();
        }
      }
    }
    return null;
  }

  @Nullable
  protected XmlFile getProcessingFile() {
    return myContainingFile;
  }

  @NotNull
  protected PsiType computeType() {
    // Resolved by fully qualified name against the variable's project.
    return JavaPsiFacade.getElementFactory(getProject()).
      createTypeByFQClassName("javax.faces.component.UIComponent");
  }

  private static JspImplicitVariable[] getCompositeComponentVariables(@Nullable PsiFile file) {
    // Collected in a HashSet, so the order of the returned array is unspecified and entries that
    // are equal by equals() collapse into one.
    Set<JspImplicitVariable> variables = new HashSet<JspImplicitVariable>();
    if (file instanceof XmlFile) {
      FakePsiElement fakePsiElement = createFakePsiElement(file);
      variables.add(new CompositeAttributesImplicitVariable(fakePsiElement));
      // clientId receives a null type and no custom resolve, unlike the other nested variables.
      variables.add(new JspImplicitVariableImpl(fakePsiElement, "clientId", null, fakePsiElement, "NESTED"));
      addParentCompositeComponentVariable(variables, (XmlFile)file);
      variables.add(new CompositeResourceBundleMapImplicitVariable(fakePsiElement, file));
      addUIComponentProperties(variables, fakePsiElement, file.getProject());
    }
    return variables.toArray(new JspImplicitVariable[variables.size()]);
  }

  private static void addParentCompositeComponentVariable(Set<JspImplicitVariable> variables, @NotNull final XmlFile file) {
    // Same file anchoring as createFakePsiElement, but navigation goes to the parent component
    // file when one exists and otherwise falls back to the default target.
    FakePsiElement element = new FakePsiElement() {
      public PsiElement getParent() {
        return file;
      }

      public PsiManager getManager() {
        return file.getManager();
      }

      @Override
      public
      @NotNull
      PsiElement getNavigationElement() {
        XmlFile parentFile = getParentComponent(file);
        return parentFile == null ? super.getNavigationElement() : parentFile;
      }
    };
    // The file passed to the constructor is still this file, so process checks this file's
    // componentType; only the nested variables switch to the parent file, and they are empty when
    // there is no parent.
    variables.add(new CompositeComponentImplicitVariable(element, file, PARENT_VAR_NAME) {
      @Nullable
      protected XmlFile getProcessingFile() {
        return getParentComponent(file);
      }
    });
  }

  @Nullable
  private static XmlFile getParentComponent(@NotNull XmlFile file) {
    // When several parent components exist, the result is whichever one the set's iterator yields
    // first.
    Set<XmlFile> files = CompositeUtil.getParentComponents(file);
    if (files.size() > 0) {
      return files.iterator().next();
    }
    return null;
  }

  private static void addUIComponentProperties(Set<JspImplicitVariable> variables, FakePsiElement fakePsiElement, Project project) {
    //access to UIComponent' properties
    PsiClass componentClass = JavaPsiFacade.getInstance(project).findClass("javax.faces.component.UIComponent", GlobalSearchScope.allScope(project));
    if (componentClass != null) {
      // Each property whose method has a non-null return type becomes a variable of that type that
      // points at the method.
      Map<String, PsiMethod> properties = PropertyUtil.getAllProperties(componentClass, false, true);
      for (Map.Entry<String, PsiMethod> entry : properties.entrySet()) {
        String propertyName = entry.getKey();
        if (DONT_SHOW_PROPERTIES.contains(propertyName)) continue;
        PsiType propertyType = entry.getValue().getReturnType();
        if (propertyType != null) {
          variables.add(new JspImplicitVariableImpl(fakePsiElement, propertyName, propertyType, entry.getValue(), "NESTED"));
        }
      }
    }
  }

  /**
   * Exposes the keys of a properties file that sits next to the component file as String
   * variables.
   */
  private static class CompositeResourceBundleMapImplicitVariable extends JspImplicitVariableImpl implements JspImplicitVariableWithCustomResolve {
    private final PsiFile myFile;

    public CompositeResourceBundleMapImplicitVariable(PsiElement element, @NotNull PsiFile file) {
      // Declared with the VOID type; its members are supplied only through process.
      super(element, RESOURCE_BUNDLE_VAR_NAME, PsiType.VOID, element, "NESTED");
      myFile = file;
    }

    @Override
    public boolean process(ELExpression elExpression, ELElementProcessor processor) {
      // Looks up the directory of the original file, which matters when myFile is an in-memory
      // copy.
      PsiDirectory psiDirectory = myFile.getOriginalFile().getContainingDirectory();
      if (psiDirectory != null) {
        // For example, mycomp.xhtml leads to a search for mycomp.properties in the same directory.
        String propertiesFileName = FileUtil.getNameWithoutExtension(myFile.getName()) + ".properties";
        PsiFile propertiesPsiFile = psiDirectory.findFile(propertiesFileName);
        // A missing file, or a file of another kind, offers nothing and still returns true.
        if (propertiesPsiFile instanceof PropertiesFile) {
          PropertiesFile propertiesFile = (PropertiesFile)propertiesPsiFile;
          for (IProperty property : propertiesFile.getProperties()) {
            if (!processor.processVariable(createPropertyVariable(property))) {
              return false;
            }
          }
        }
      }
      return true;
    }

    private static PsiVariable createPropertyVariable(IProperty property) {
      // The property's PSI element serves as both the anchor and the target, so navigation lands
      // on the key in the properties file.
      return new JspImplicitVariableImpl(property.getPsiElement(), property.getName(),
                                         PsiType.getJavaLangString(property.getPsiElement().getManager(),
                                                                   GlobalSearchScope.allScope(property.getPsiElement().getProject())),
                                         property.getPsiElement(), "NESTED");
    }
  }

  /**
   * Backs "attrs": its members are the attributes declared in the component's interface.
   */
  private static class CompositeAttributesImplicitVariable extends JspImplicitVariableImpl implements JspImplicitVariableWithCustomResolve {
    public CompositeAttributesImplicitVariable(PsiElement scope) {
      super(scope, ATTRS_VAR_NAME, null, scope, "NESTED");
    }

    public boolean process(ELExpression element, ELElementProcessor processor) {
      // Casts the containing file to XmlFile, which holds when the variable was built from
      // createFakePsiElement on an XmlFile. The empty prefix means the names are used as they
      // stand.
      for (JspImplicitVariable var : getAttributeVars((XmlFile)getContainingFile(), "")) {
        if (!processor.processVariable(var)) {
          return false;
        }
      }
      return true;
    }

    @NotNull
    protected PsiType computeType() {
      // Typed as a Map from String to Object so that EL treats attrs as a map.
      return ELResolveUtil.createTypedMapType(this, "java.lang.String", "java.lang.Object");
    }
  }

  /**
   * This method will be used to resolve expression from interface part
   * #{cc.attrs.someName}
   */
  public static List<JspImplicitVariable> getAttributeVars(XmlFile containingFile, String prefix) {
    List<JspImplicitVariable> vars = new ArrayList<JspImplicitVariable>();
    // Only descriptors that have a declaration are turned into variables, so the result can be
    // smaller than the set; every variable receives the same prefix.
    Set<XmlAttributeDescriptor> descriptors = CompositeUtil.getCompositeComponentXmlAttributeDescriptors(containingFile);
    for (XmlAttributeDescriptor descriptor : descriptors) {
      if (descriptor.getDeclaration() != null) {
        vars.add(new CompositeInterfaceAttributeImplicitVariable(descriptor, prefix));
      }
    }
    return vars;
  }

}
