/*
 * Per-module service that lists the JSF annotation-based elements of a module: managed beans,
 * converters, components, renderers, validators and the two listener annotations. Each typed
 * getter passes its element kind's JAM meta and annotation class name to getJamClassElements. That
 * method asks the project's JamService for matching classes within a scope built by getScope. The
 * showFromLibraries flag only decides whether library classes are included; modules the module
 * depends on are searched in both cases.
 */
package com.intellij.jsf.model.jam;

import com.intellij.jam.JamElement;
import com.intellij.jam.JamService;
import com.intellij.jam.reflect.JamClassMeta;
import com.intellij.jsf.model.jam.event.JsfJamListenerFor;
import com.intellij.jsf.model.jam.event.JsfJamListenersFor;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleServiceManager;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JsfJamModel {
  private final Module myModule;

  /**
   * Fetched through the module service manager, so callers share the module's service instance
   * instead of calling the constructor.
   */
  public static JsfJamModel getModel(@NotNull Module module) {
    return ModuleServiceManager.getService(module, JsfJamModel.class);
  }

  public JsfJamModel(@NotNull Module module) {
    myModule = module;
  }

  public List<JsfJamManagedBean> getManagedBeans(boolean showFromLibraries) {
    return getJamClassElements(JsfJamManagedBean.META, "javax.faces.bean.ManagedBean", showFromLibraries);
  }

  public List<JsfJamConverter> getConverters(boolean showFromLibraries) {
    return getJamClassElements(JsfJamConverter.META, "javax.faces.convert.FacesConverter", showFromLibraries);
  }

  public List<JsfJamComponent> getComponents(boolean showFromLibraries) {
    return getJamClassElements(JsfJamComponent.META, "javax.faces.component.FacesComponent", showFromLibraries);
  }

  public List<JsfJamRenderer> getRenderers(boolean showFromLibraries) {
    return getJamClassElements(JsfJamRenderer.META, "javax.faces.render.FacesRenderer", showFromLibraries);
  }

  public List<JsfJamValidator> getValidators(boolean showFromLibraries) {
    return getJamClassElements(JsfJamValidator.META, "javax.faces.validator.FacesValidator", showFromLibraries);
  }

  public List<JsfJamListenerFor> getListenerFors(boolean showFromLibraries) {
    return getJamClassElements(JsfJamListenerFor.META, "javax.faces.event.ListenerFor", showFromLibraries);
  }

  public List<JsfJamListenersFor> getListenersFors(boolean showFromLibraries) {
    return getJamClassElements(JsfJamListenersFor.META, "javax.faces.event.ListenersFor", showFromLibraries);
  }

  /**
   * Generic form of the getters; each caller pairs a meta with its own annotation name, as in
   * JsfJamConverter.META with javax.faces.convert.FacesConverter.
   */
  public <T extends JamElement> List<T> getJamClassElements(final JamClassMeta<T> meta, final String anno, final boolean showFromLibraries) {
    final JamService service = JamService.getJamService(myModule.getProject());
    final GlobalSearchScope scope = getScope(showFromLibraries);
    return service.getJamClassElements(meta, anno, scope);
  }

  private GlobalSearchScope getScope(final boolean showFromLibraries) {
    // true gives the module, its dependencies and libraries; false gives the module and its
    // dependencies only.
    return showFromLibraries ? GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(myModule) : GlobalSearchScope
      .moduleWithDependenciesScope(myModule);
  }

}
