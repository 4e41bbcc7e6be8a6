// Stand-in for the IDE platform: names the XML tag or attribute of a DOM getter.
package com.intellij.util.xml;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface SubTagList { String value(); }
