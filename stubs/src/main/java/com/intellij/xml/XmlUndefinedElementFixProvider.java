// Stand-in for the IDE platform: fixes for tags and attributes that their namespace does not know.
package com.intellij.xml;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlTag;

public class XmlUndefinedElementFixProvider {
  public IntentionAction[] createFixes(XmlAttribute attribute) { return null; }

  public LocalQuickFix[] createFixes(XmlTag tag) { return null; }
}
