// Stand-in for the IDE platform: names the attribute of a tag that other attributes' ids refer to.
package com.intellij.psi.impl.source.resolve.reference.impl.providers;

import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlTag;

public interface ImplicitIdRefProvider {
  XmlAttribute getIdRefAttribute(XmlTag tag);
}
