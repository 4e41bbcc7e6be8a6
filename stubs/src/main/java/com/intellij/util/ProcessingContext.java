// Stand-in for the IDE platform: data shared while matching patterns and making references.
package com.intellij.util;

public class ProcessingContext {
}
