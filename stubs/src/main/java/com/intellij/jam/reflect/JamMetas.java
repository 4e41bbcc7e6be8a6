// Stand-in for the IDE platform: makes JAM elements as Byte Buddy subclasses of a plug-in's JAM class, whose
// @JamPsiConnector method gives the PSI and whose @JamPsiValidity method tells whether it is valid.
package com.intellij.jam.reflect;

import com.intellij.jam.annotations.*;
import com.intellij.psi.PsiElement;
import net.bytebuddy.ByteBuddy;
import net.bytebuddy.description.modifier.Visibility;
import net.bytebuddy.dynamic.scaffold.subclass.ConstructorStrategy;
import net.bytebuddy.implementation.*;
import net.bytebuddy.implementation.bytecode.assign.Assigner;

import java.lang.reflect.Constructor;
import java.util.*;

import static net.bytebuddy.matcher.ElementMatchers.isAnnotatedWith;

final class JamMetas {
  private static final Map<Class<?>, Class<?>> ourSubclasses = new HashMap<>();
  private static final java.lang.reflect.Method IS_VALID;

  static {
    try {
      IS_VALID = PsiElement.class.getMethod("isValid");
    }
    catch (NoSuchMethodException e) {
      throw new IllegalStateException(e);
    }
  }

  private JamMetas() { }

  static synchronized <T> T create(Class<T> type, PsiElement psi) {
    try {
      Class<?> subclass = ourSubclasses.computeIfAbsent(type, t -> new ByteBuddy().subclass(t, ConstructorStrategy.Default.IMITATE_SUPER_CLASS)
        .defineField("psi", PsiElement.class, Visibility.PUBLIC)
        .method(isAnnotatedWith(JamPsiConnector.class)).intercept(FieldAccessor.ofField("psi").withAssigner(Assigner.DEFAULT, Assigner.Typing.DYNAMIC))
        .method(isAnnotatedWith(JamPsiValidity.class)).intercept(MethodCall.invoke(IS_VALID).onField("psi"))
        .make().load(t.getClassLoader()).getLoaded());
      Object element = null;
      for (Constructor<?> constructor : subclass.getDeclaredConstructors()) {
        if (constructor.getParameterCount() == 1 && constructor.getParameterTypes()[0].isInstance(psi)) element = constructor.newInstance(psi);
        else if (constructor.getParameterCount() == 0 && element == null) element = constructor.newInstance();
      }
      subclass.getField("psi").set(element, psi);
      return type.cast(element);
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot make a JAM element of " + type, e);
    }
  }
}
