/*
 * Supplies the standard JSF converters as converter model objects for a module, using a static
 * table in which each entry holds a converter id, a converter class name and the name of the class
 * it converts. addJsfConverters builds the converter set lazily through a cached value kept in the
 * module's user data, and each call copies that cached set into the caller's set. createConverter
 * resolves both class names against the module and its libraries and wraps the results in an
 * anonymous converter. The cached set is rebuilt only when project roots or out-of-code-block PSI
 * change.
 */
package com.intellij.jsf.model.common;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Trinity;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiType;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.util.CachedValue;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PsiModificationTracker;
import com.intellij.util.containers.HashSet;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class JsfPredefinedConvertersDiscoverer implements JsfConvertersDiscoverer {
  /**
   * Table of (converter id, converter class name, converted type name) triples, filled once by the
   * static initializer below; addJsfConverters turns every triple into one converter for each
   * module.
   */
  private static Set<Trinity<String, String, String>> set;

  static {
    set = new HashSet<Trinity<String, String, String>>();
    set.add(Trinity.create("javax.faces.BigDecimal", "javax.faces.convert.BigDecimalConverter", BigDecimal.class.getName()));
    set.add(Trinity.create("javax.faces.BigInteger", "javax.faces.convert.BigIntegerConverter", BigInteger.class.getName()));
    set.add(Trinity.create("javax.faces.Boolean", "javax.faces.convert.BooleanConverter", Boolean.class.getName()));
    set.add(Trinity.create("javax.faces.Byte", "javax.faces.convert.ByteConverter", Byte.class.getName()));
    set.add(Trinity.create("javax.faces.Character", "javax.faces.convert.CharacterConverter", Character.class.getName()));
    set.add(Trinity.create("javax.faces.DateTime", "javax.faces.convert.DateTimeConverter", ""));
    set.add(Trinity.create("javax.faces.Double", "javax.faces.convert.DoubleConverter", Double.class.getName()));
    set.add(Trinity.create("javax.faces.Enum", "javax.faces.convert.EnumConverter", Enum.class.getName()));
    set.add(Trinity.create("javax.faces.Float", "javax.faces.convert.FloatConverter", Float.class.getName()));
    set.add(Trinity.create("javax.faces.Integer", "javax.faces.convert.IntegerConverter", Integer.class.getName()));
    set.add(Trinity.create("javax.faces.Long", "javax.faces.convert.LongConverter", Long.class.getName()));
    set.add(Trinity.create("javax.faces.Number", "javax.faces.convert.NumberConverter", Number.class.getName()));
    set.add(Trinity.create("javax.faces.Short", "javax.faces.convert.ShortConverter", Short.class.getName()));
  }

  /**
   * User-data key under which each module keeps its own cached converter set, so every module
   * resolves the classes against its own scope.
   */
  private static final Key<CachedValue<Set<JsfCommonConverter>>> CONVERTERS_VARS = Key.create("jsf predefined converters");

  public void addJsfConverters(@NotNull final Module module, @NotNull final Set<JsfCommonConverter> converters) {
    // A cached value created on an earlier call for this module is reused; only a call that finds
    // none takes the creation branch.
    CachedValue<Set<JsfCommonConverter>> cachedVars = module.getUserData(CONVERTERS_VARS);
    if (cachedVars == null) {
      cachedVars = CachedValuesManager.getManager(module.getProject()).createCachedValue(new CachedValueProvider<Set<JsfCommonConverter>>() {
        public Result<Set<JsfCommonConverter>> compute() {
          final Set<JsfCommonConverter> converterSet = new HashSet<JsfCommonConverter>();
          for (Trinity<String, String, String> entry : set) {
            // Classes are resolved here, at compute time, not later when a converter is queried.
            converterSet.add(createConverter(entry.first, entry.second, entry.third, module));
          }

          // The set is dropped and rebuilt when project roots change, for example when a library
          // is added, or when the out-of-code-block modification count moves, so the resolved
          // PsiClass objects do not go stale.
          return Result.create(converterSet, ProjectRootManager.getInstance(module.getProject()), PsiModificationTracker.OUT_OF_CODE_BLOCK_MODIFICATION_COUNT);
        }
      }, false);
      // Stored so later calls skip creation; the false passed above turns off value tracking, so
      // only the two dependencies listed in compute invalidate the set.
      module.putUserData(CONVERTERS_VARS, cachedVars);
    }

    // getValue recomputes first if a dependency changed; addAll copies the elements, so the
    // caller's set is filled without the caller holding the cached set itself.
    converters.addAll(cachedVars.getValue());
  }

  /**
   * Both lookups use the module-with-libraries scope, so either PsiClass is null when that class
   * is not found there; the converter then returns a null identifying element or a null for-class
   * type.
   */
  @NotNull
  private static JsfCommonConverter createConverter(@NotNull final String converterId, @NotNull final String converterClass, @NotNull final String converterForClass, @NotNull final Module module) {
    final JavaPsiFacade facade = JavaPsiFacade.getInstance(module.getProject());
    final PsiClass converterPsiClass = facade.findClass(converterClass, GlobalSearchScope.moduleWithLibrariesScope(module));
    final PsiClass converterForPsiClass = facade.findClass(converterForClass, GlobalSearchScope.moduleWithLibrariesScope(module));
    return new JsfCommonConverter() {
      public String getConverterId() {
        return converterId;
      }

      public PsiType getForClass() {
        // A new class type is built on each call from the resolved class, or null when the
        // converted type was not found.
        return converterForPsiClass == null ? null : facade.getElementFactory().createType(converterForPsiClass);
      }

      public PsiElement getIdentifyingElement() {
        return converterPsiClass;
      }
    };
  }

}
