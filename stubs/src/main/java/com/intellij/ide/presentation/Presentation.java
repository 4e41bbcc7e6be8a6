// Stand-in for the IDE platform: how a kind of element is named to the user.
package com.intellij.ide.presentation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface Presentation { String typeName() default ""; }
