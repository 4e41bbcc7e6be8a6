// Stand-in for the IDE platform: a hash set.
package com.intellij.util.containers;

public class HashSet<E> extends java.util.HashSet<E> {
}
