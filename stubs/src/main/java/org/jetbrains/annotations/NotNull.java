// Stand-in for the IDE platform: the @NotNull annotation.
package org.jetbrains.annotations;

public @interface NotNull {
}
