package com.intellij.jsf.model.xml;

import com.intellij.util.xml.DomFileDescription;

/**
 * Gives the files whose root tag is faces-config (faces-config.xml, flow files) their DOM.
 */
public class FacesConfigDomFileDescription extends DomFileDescription<FacesConfig> {
  public FacesConfigDomFileDescription() {
    super(FacesConfig.class, "faces-config");
  }
}
