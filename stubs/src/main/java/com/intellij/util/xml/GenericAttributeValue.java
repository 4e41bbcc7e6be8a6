// Stand-in for the IDE platform: a DOM value kept in an attribute.
package com.intellij.util.xml;

public interface GenericAttributeValue<T> extends GenericDomValue<T> {
}
