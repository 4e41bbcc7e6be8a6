/*
 * Supplies JSF context-parameter names, value converters and default values for a module's web
 * descriptor. A static initializer fills one shared map from parameter name to a pair of converter
 * and default text. The public methods read that map through getJsfContextParams, which returns it
 * only when the module supports JSF and an empty map otherwise. As a result, every lookup misses
 * for modules without JSF.
 */
package com.intellij.jsf.providers;

import com.intellij.javaee.model.xml.converters.ContextParamsProvider;
import com.intellij.jsf.utils.JsfCommonUtils;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.Pair;
import com.intellij.util.containers.HashMap;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.Converter;
import com.intellij.util.xml.converters.values.BooleanValueConverter;
import com.intellij.util.xml.converters.values.NumberValueConverter;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JsfContextParamsProvider extends ContextParamsProvider {

  /**
   * Shared by all instances and filled once in the static block below. getContextParamNames
   * returns its key set directly, so callers see this live map rather than a copy. The pair's
   * first element may be null (no value conversion). The second is never null after addInitParam.
   */
  private static Map<String, Pair<Converter, String>> jsfParams = new HashMap<String, Pair<Converter, String>>();

  /**
   * These fields must stay above the static block: static initializers run in textual order, so
   * moving them below it would register every numeric and boolean entry with a null converter.
   * Each instance is reused by every entry of its kind.
   */
  private static BooleanValueConverter myBooleanValueConverter = new BooleanValueConverter(true);
  private static NumberValueConverter myNumberValueConverter = new NumberValueConverter(Integer.class, true);

  static {
    // The one-argument form registers the name with no converter and an empty default.
    addInitParam("com.sun.faces.managedBeanFactoryDecoratorClass");
    addInitParam("javax.faces.STATE_SAVING_METHOD", null, "server");
    addInitParam("javax.faces.DEFAULT_SUFFIX", null, ".jsp");
    addInitParam("javax.faces.CONFIG_FILES");
    addInitParam("javax.faces.PROJECT_STAGE", null, "Production");
    addInitParam("javax.faces.LIFECYCLE_ID");
    addInitParam("javax.faces.RESOURCE_EXCLUDES", null, ".class .jsp .jspx .properties .xhtml .groovy");

    // Numeric parameters get the shared Integer converter, so their values are checked as numbers.
    // The default stays a plain string such as "15".
    addInitParam("com.sun.faces.numberOfViewsInSession", myNumberValueConverter, "15");
    addInitParam("com.sun.faces.NUMBER_OF_VIEWS_IN_SESSION", myNumberValueConverter, "15");
    addInitParam("com.sun.faces.numberOfLogicalViews", myNumberValueConverter, "15");
    addInitParam("com.sun.faces.NUMBER_OF_VIEWS_IN_LOGICAL_VIEW_IN_SESSION", myNumberValueConverter, "15");
    addInitParam("com.sun.faces.numberOfConcerrentFlashUsers", myNumberValueConverter, "5000");
    addInitParam("com.sun.faces.numberOfFlashesBetweenFlashReapings", myNumberValueConverter, "5000");

    addInitParam("com.sun.faces.injectionProvider");
    addInitParam("com.sun.faces.serializationProvider");
    addInitParam("com.sun.faces.responseBufferSize", myNumberValueConverter, "1024");
    addInitParam("javax.faces.FACELETS_BUFFER_SIZE", myNumberValueConverter, "1024");
    addInitParam("facelets.BUFFER_SIZE", myNumberValueConverter, "1024");

    addInitParam("com.sun.faces.clientStateWriteBufferSize", myNumberValueConverter, "8192");
    addInitParam("com.sun.faces.resourceBufferSize", myNumberValueConverter, "2048");
    addInitParam("com.sun.faces.expressionFactory", null, "com.sun.el.ExpressionFactoryImpl");
    // Passing "" explicitly gives the same entry as passing null, because addInitParam turns null
    // into "".
    addInitParam("com.sun.faces.clientStateTimeout", null, "");
    addInitParam("com.sun.faces.defaultResourceMaxAge", myNumberValueConverter, "604800000");
    addInitParam("com.sun.faces.resourceUpdateCheckPeriod", myNumberValueConverter, "5");
    addInitParam("com.sun.faces.compressableMimeTypes", null, "");
    addInitParam("com.sun.faces.disableUnicodeEscaping", null, "auto");
    addInitParam("javax.faces.FACELETS_REFRESH_PERIOD", myNumberValueConverter, "2");
    addInitParam("facelets.REFRESH_PERIOD", myNumberValueConverter, "2");
    addInitParam("javax.faces.FACELETS_RESOURCE_RESOLVER", null, "");
    addInitParam("facelets.RESOURCE_RESOLVER", null, "");
    addInitParam("facelets.VIEW_MAPPING", null, "");
    addInitParam("javax.faces.FACELETS_LIBRARIES", null, "");
    addInitParam("facelets.LIBRARIES", null, "");
    addInitParam("javax.faces.FACELETS_DECORATORS", null, "");
    addInitParam("facelets.DECORATORS", null, "");
    addInitParam("com.sun.faces.duplicateJARPattern", null, "");
    addInitParam("javax.faces.VALIDATE_EMPTY_FIELDS", null, "auto");
    addInitParam("com.sun.faces.annotationScanPackages", null, "");
    addInitParam("com.sun.faces.faceletFactory", null, "");

    // Boolean parameters store their default as "true" or "false" text produced by
    // Boolean.toString.
    addBooleanInitParam("com.sun.faces.displayConfiguration", false);
    addBooleanInitParam("com.sun.faces.validateXml", false);
    addBooleanInitParam("com.sun.faces.verifyObjects", false);
    addBooleanInitParam("com.sun.faces.forceLoadConfiguration", false);
    addBooleanInitParam("com.sun.faces.disableVersionTracking", false);
    addBooleanInitParam("com.sun.faces.enableHtmlTagLibValidator", false);
    addBooleanInitParam("com.sun.faces.enableCoreTagLibValidator", false);
    addBooleanInitParam("com.sun.faces.preferXHTML", false);
    // Map keys are case-sensitive, so this entry and "preferXHTML" are kept as two separate names.
    // Repeating an exact name would overwrite the earlier pair.
    addBooleanInitParam("com.sun.faces.PreferXHTML", false);
    addBooleanInitParam("com.sun.faces.compressViewState", true);
    addBooleanInitParam("com.sun.faces.COMPRESS_STATE", true);
    addBooleanInitParam("com.sun.faces.compressJavaScript", true);
    addBooleanInitParam("com.sun.faces.externalizeJavaScript", true);
    addBooleanInitParam("com.sun.faces.sendPoweredByHeader", true);
    addBooleanInitParam("com.sun.faces.enableJSStyleHiding", false);
    addBooleanInitParam("com.sun.faces.enableScriptsInAttributeValues", true);
    addBooleanInitParam("com.sun.faces.writeStateAtFormEnd", true);
    addBooleanInitParam("com.sun.faces.enableLazyBeanValidation", true);
    addBooleanInitParam("com.sun.faces.enabledLoadBundle11Compatibility", false);
    addBooleanInitParam("com.sun.faces.enableRestoreView11Compatibility", false);
    addBooleanInitParam("com.sun.faces.serializeServerState", false);
    addBooleanInitParam("com.sun.faces.enableViewStateIdRendering", true);
    addBooleanInitParam("com.sun.faces.registerConverterPropertyEditors", false);
    addBooleanInitParam("com.sun.faces.enableGroovyScripting", false);

    addBooleanInitParam("javax.faces.DISABLE_FACELET_JSF_VIEWHANDLER", false);
    addBooleanInitParam("javax.faces.validator.DISABLE_DEFAULT_BEAN_VALIDATOR", false);
    addBooleanInitParam("javax.faces.DATETIMECONVERTER_DEFAULT_TIMEZONE_IS_SYSTEM_TIMEZONE", false);
    addBooleanInitParam("javax.faces.FACELETS_SKIP_COMMENTS", false);
    addBooleanInitParam("facelets.SKIP_COMMENTS", false);

    addBooleanInitParam("com.sun.faces.generateUniqueServerStateIds", true);
    addBooleanInitParam("com.sun.faces.autoCompleteOffOnViewState", true);
    addBooleanInitParam("com.sun.faces.enableThreading", false);
    addBooleanInitParam("com.sun.faces.allowTextChildren", false);
  }

  private static void addBooleanInitParam(String name, boolean defaultValue) {
    // Example: ("com.sun.faces.validateXml", false) is stored as (boolean converter, "false").
    addInitParam(name, myBooleanValueConverter, Boolean.toString(defaultValue));
  }

  private static void addInitParam(@NotNull String name) {
    addInitParam(name, null, "");
  }

  private static void addInitParam(@NotNull String name, @Nullable Converter converter, @Nullable String defaultValue) {
    // Normalising null to "" means getContextParamDefaultValue returns null only for an unknown
    // name or a module without JSF. It never returns null for a registered name.
    jsfParams.put(name, Pair.create(converter, defaultValue == null ? "" : defaultValue));
  }

  @NotNull
  public Set<String> getContextParamNames(@NotNull Module module, ConvertContext convertContext) {
    return getJsfContextParams(module).keySet();
  }

  @NotNull
  private static Map<String, Pair<Converter, String>> getJsfContextParams(@Nullable final Module module) {
    // An empty map here makes getContextParamNames return an empty set, and both getters return
    // null.
    return JsfCommonUtils.isJsfSupported(module) ? jsfParams : Collections.<String, Pair<Converter, String>>emptyMap();
  }

  public Converter getContextParamValueConverter(@NotNull String name, @Nullable final Module module) {
    final Map<String, Pair<Converter, String>> jsfContextParams = getJsfContextParams(module);
    // This returns null in two cases: the name is unknown, or it was registered without a
    // converter. For example, "javax.faces.CONFIG_FILES" is known but has a null converter.
    return jsfContextParams.containsKey(name) ? jsfContextParams.get(name).getFirst() : null;
  }

  @Nullable
  public String getContextParamDefaultValue(@NotNull String name, @Nullable final Module module) {
    final Map<String, Pair<Converter, String>> jsfContextParams = getJsfContextParams(module);
    // Example: "com.sun.faces.responseBufferSize" yields "1024", "com.sun.faces.injectionProvider"
    // yields "", and an unregistered name yields null.
    return jsfContextParams.containsKey(name) ? jsfContextParams.get(name).getSecond() : null;
  }

}
