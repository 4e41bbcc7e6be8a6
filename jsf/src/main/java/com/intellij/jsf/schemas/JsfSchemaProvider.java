package com.intellij.jsf.schemas;

import com.intellij.jsf.facelets.FaceletsSchemaProvider;

/**
 * Serves the JSF tag libraries of getLibs() in the files that isAvailable accepts.
 */
public abstract class JsfSchemaProvider extends FaceletsSchemaProvider {
}
