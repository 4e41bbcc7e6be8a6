// Stand-in for the IDE platform: web.xml support: context-param names and values from every ContextParamsProvider.
package host;

import com.intellij.javaee.model.xml.ParamValue;
import com.intellij.javaee.model.xml.converters.ContextParamsProvider;
import com.intellij.javaee.model.xml.web.WebApp;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.module.*;
import com.intellij.openapi.module.Module;
import com.intellij.psi.xml.*;
import com.intellij.util.xml.*;

import java.util.*;

public final class WebXml {
  private static final ExtensionPointName<ContextParamsProvider> PROVIDERS = ExtensionPointName.create("com.intellij.javaee.contextParamsProvider");

  private WebXml() { }

  /** Marks each context-param value that its param's converter rejects. */
  static void highlight(XmlFile file, List<Problem> problems) {
    DomFileElement<WebApp> webApp = DomManager.getDomManager(file.getProject()).getFileElement(file, WebApp.class);
    if (webApp == null) return;
    Module module = ModuleUtilCore.findModuleForPsiElement(file);
    for (ParamValue param : webApp.getRootElement().getContextParams()) {
      String name = param.getParamName().getStringValue();
      String value = param.getParamValue().getStringValue();
      XmlTag valueTag = param.getParamValue().getXmlTag();
      if (name == null || value == null || value.isEmpty()) continue;
      for (ContextParamsProvider provider : PROVIDERS.getExtensionList()) {
        Converter<?> converter = provider.getContextParamValueConverter(name, module);
        if (converter == null) continue;
        ConvertContext context = new ConvertContext(param.getParamValue());
        if (converter.fromString(value, context) == null) {
          problems.add(new Problem("ERROR", valueTag.getValue().getTextRange(), converter.getErrorMessage(value, context)));
        }
        break;
      }
    }
  }

  /** The context-param names that the providers know, when the tag is a context-param's param-name. */
  static Set<String> paramNames(XmlTag tag) {
    Set<String> names = new TreeSet<>();
    DomElement element = DomManager.getDomManager(tag.getProject()).getDomElement(tag);
    if (element == null || !(element.getParent() instanceof ParamValue) || !element.getXmlElementName().equals("param-name")) return names;
    if (!element.getParent().getXmlElementName().equals("context-param")) return names;
    Module module = ModuleUtilCore.findModuleForPsiElement(tag);
    for (ContextParamsProvider provider : PROVIDERS.getExtensionList()) {
      names.addAll(provider.getContextParamNames(module, new ConvertContext(element)));
    }
    return names;
  }
}
