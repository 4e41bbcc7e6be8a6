// Stand-in for the IDE platform: where a saved state goes.
package com.intellij.openapi.components;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface Storage { String file() default ""; }
