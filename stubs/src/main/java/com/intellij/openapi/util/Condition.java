// Stand-in for the IDE platform: a test of a value.
package com.intellij.openapi.util;

public interface Condition<T> { boolean value(T t); }
