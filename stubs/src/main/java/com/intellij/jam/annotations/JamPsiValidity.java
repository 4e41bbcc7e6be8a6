// Stand-in for the IDE platform: marks the JAM method that tells whether the PSI is valid.
package com.intellij.jam.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface JamPsiValidity {
}
