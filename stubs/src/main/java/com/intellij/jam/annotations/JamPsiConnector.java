// Stand-in for the IDE platform: marks the JAM method that gives the element's PSI.
package com.intellij.jam.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface JamPsiConnector {
}
