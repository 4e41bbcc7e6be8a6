/*
 * Decides per module whether Facelets support is on and caches that answer on the module. The
 * static isFaceletsEnabled methods look up the module's FaceletsManager service. They then ask the
 * cached-values manager for a Boolean stored under KEY, computed by the provider built in the
 * constructor. That provider reads the project-wide faceletsSupport setting and, in AUTO mode,
 * asks whether JSF is supported in the module. The manager is also a ModificationTracker: root and
 * module events bump its counter, and that invalidates the cached answer.
 */
package com.intellij.jsf.facelets;

import com.intellij.ProjectTopics;
import com.intellij.jsf.JsfProjectComponent;
import com.intellij.jsf.facelets.lang.FaceletsFileViewProvider;
import com.intellij.jsf.utils.JsfCommonUtils;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleServiceManager;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.project.ModuleAdapter;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ModuleRootAdapter;
import com.intellij.openapi.roots.ModuleRootEvent;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.ModificationTracker;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.CachedValue;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.util.Function;
import com.intellij.util.messages.MessageBusConnection;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FaceletsManager implements ModificationTracker {
  /**
   * The module is the data holder for this key, so each module keeps its own cached answer.
   */
  private static final Key<CachedValue<Boolean>> KEY = new Key<CachedValue<Boolean>>("faceletsEnabled");

  /**
   * Only ever grows; any change in it marks the cached answer stale, because this manager is
   * listed as a dependency of that answer.
   */
  private int myModificationCount;

  /**
   * A file counts as Facelets purely by the type of its view provider, whatever the module
   * settings say.
   */
  public static boolean isFaceletFile(@NotNull PsiFile file) {
    return file.getViewProvider() instanceof FaceletsFileViewProvider;
  }

  public static boolean isFaceletsEnabled(Project project, VirtualFile file) {
    final Module module = ModuleUtilCore.findModuleForFile(file, project);
    // A file outside any module, or in a disposed module, is reported as not enabled without
    // touching the cache.
    return module == null || module.isDisposed() ? false : isFaceletsEnabled(module);
  }

  public static boolean isFaceletsEnabled(Module module) {
    final FaceletsManager facelets = ModuleServiceManager.getService(module, FaceletsManager.class);
    return CachedValuesManager.getManager(module.getProject()).getCachedValue(module, KEY, facelets.myCachedValueProvider, false);
  }

  /**
   * Built once per module in the constructor and shared by every lookup for that module.
   */
  private final CachedValueProvider<Boolean> myCachedValueProvider;

  public FaceletsManager(final Module module) {
    myCachedValueProvider = new CachedValueProvider<Boolean>() {
      @Override
      public Result<Boolean> compute() {
        if (module.isDisposed()) {
          // A disposed module produces no result at all rather than a Boolean.
          return null;
        }
        final JsfProjectComponent component = JsfProjectComponent.getInstance(module.getProject());
        boolean value = false;
        // For example, with AUTO the answer follows JsfCommonUtils.isJsfSupported(module), while
        // ENABLED and DISABLED fix it regardless of the module.
        switch (component.getState().faceletsSupport) {
          case ENABLED:
            value = true;
            break;
          case DISABLED:
            value = false;
            break;
          case AUTO:
            value = JsfCommonUtils.isJsfSupported(module);
            break;
        }
        // The two dependencies are this manager, which changes on root and module events, and the
        // project component holding the setting; a change to either makes the next lookup
        // recompute.
        return Result.create(value, FaceletsManager.this, component);
      }
    };

    // Both listeners only bump the counter; nothing is recomputed until the next lookup.
    final MessageBusConnection connection = module.getMessageBus().connect();
    connection.subscribe(ProjectTopics.PROJECT_ROOTS, new ModuleRootAdapter() {
      @Override
      public void rootsChanged(ModuleRootEvent event) {
        doChange();
      }
    });
    // Adding, removing and renaming modules are treated alike: each one just invalidates the
    // cached answer.
    connection.subscribe(ProjectTopics.MODULES, new ModuleAdapter() {
      @Override
      public void moduleAdded(Project project, Module module) {
        doChange();
      }

      @Override
      public void moduleRemoved(Project project, Module module) {
        doChange();
      }

      @Override
      public void modulesRenamed(Project project, List<Module> modules, Function<Module, String> oldNameProvider) {
        doChange();
      }
    });
  }

  private void doChange() {
    myModificationCount++;
  }

  @Override
  public long getModificationCount() {
    return myModificationCount;
  }
}
