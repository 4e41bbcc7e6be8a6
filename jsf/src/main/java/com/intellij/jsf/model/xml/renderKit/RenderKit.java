/*
 * A render-kit entry that holds its list of renderers.
 */
package com.intellij.jsf.model.xml.renderKit;

import com.intellij.util.xml.DomElement;

import java.util.List;

public interface RenderKit extends DomElement {
  List<Renderer> getRenderers();
}
