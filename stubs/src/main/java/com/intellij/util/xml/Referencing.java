// Stand-in for the IDE platform: gives a DOM value the references of a converter.
package com.intellij.util.xml;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface Referencing { Class<? extends CustomReferenceConverter> value(); }
