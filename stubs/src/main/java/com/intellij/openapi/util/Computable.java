// Stand-in for the IDE platform: a computation with a result.
package com.intellij.openapi.util;

public interface Computable<T> { T compute(); }
