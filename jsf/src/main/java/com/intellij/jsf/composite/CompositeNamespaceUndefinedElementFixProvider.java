/*
 * Supplies quick fixes for undefined attributes and tags whose namespace resolves to a
 * CompositeNamespaceDescriptor, passing that descriptor's resources path to
 * CompositeComponentQuickFixProvider; for any other namespace both methods return null rather than
 * an empty array.
 */
package com.intellij.jsf.composite;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlTag;
import com.intellij.xml.XmlNSDescriptor;
import com.intellij.xml.XmlUndefinedElementFixProvider;

import org.jetbrains.annotations.NotNull;

public class CompositeNamespaceUndefinedElementFixProvider extends XmlUndefinedElementFixProvider {


    @Override
    public IntentionAction[] createFixes(@NotNull XmlAttribute xmlAttribute) {
        XmlTag tag = xmlAttribute.getParent();
        String namespace = xmlAttribute.getNamespace();
        // An unprefixed attribute has no namespace of its own, so the enclosing tag's namespace
        // decides which descriptor is consulted.
        if (StringUtil.isEmptyOrSpaces(namespace))  {
            namespace = tag.getNamespace();
        }
        XmlNSDescriptor nsDescriptor = tag.getNSDescriptor(namespace, true);
        if (nsDescriptor instanceof CompositeNamespaceDescriptor) {
            String resourcesPath = ((CompositeNamespaceDescriptor) nsDescriptor).getResourcesPath();
            IntentionAction fix = CompositeComponentQuickFixProvider.createCompositeComponentAttributeQuickFix(xmlAttribute, resourcesPath);
            // An empty array means the namespace is a composite one but no fix could be built,
            // while the null below means the namespace is not composite.
            return fix == null ? IntentionAction.EMPTY_ARRAY : new IntentionAction[]{fix};
        }
        return null;
    }

    @Override
    public LocalQuickFix[] createFixes(@NotNull XmlTag xmlTag) {
        // A tag carries its own namespace, so unlike the attribute case no fallback is needed.
        XmlNSDescriptor descriptor = xmlTag.getNSDescriptor(xmlTag.getNamespace(), true);
        if (descriptor instanceof CompositeNamespaceDescriptor) {
            String resourcesPath = ((CompositeNamespaceDescriptor) descriptor).getResourcesPath();
            LocalQuickFix fix = CompositeComponentQuickFixProvider.createCompositeComponentFileQuickFix(xmlTag, resourcesPath);
            return fix == null ? LocalQuickFix.EMPTY_ARRAY : new LocalQuickFix[]{fix};
        }
        return null;
    }
}
