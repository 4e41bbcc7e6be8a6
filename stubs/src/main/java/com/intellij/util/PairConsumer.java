// Stand-in for the IDE platform: takes two values.
package com.intellij.util;

public interface PairConsumer<A, B> { void consume(A a, B b); }
