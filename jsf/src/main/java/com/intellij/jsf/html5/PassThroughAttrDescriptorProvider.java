package com.intellij.jsf.html5;

import com.intellij.jsf.html5.tagDecorators.TagDecoratorManager;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.RecursionManager;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.containers.HashSet;
import com.intellij.xml.XmlAttributeDescriptor;
import com.intellij.xml.XmlAttributeDescriptorsProvider;
import com.intellij.xml.XmlElementDescriptor;
import com.intellij.xml.impl.schema.AnyXmlAttributeDescriptor;
import com.intellij.xml.util.HtmlUtil;
import com.intellij.xml.util.XmlUtil;

import java.util.Arrays;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PassThroughAttrDescriptorProvider implements XmlAttributeDescriptorsProvider {

    public XmlAttributeDescriptor[] getAttributeDescriptors(XmlTag context) {
        final Set<XmlAttributeDescriptor> result = new HashSet<XmlAttributeDescriptor>();

        // Outside an HTML5 context, or when no prefix is bound to the JSF namespace, the result is
        // an empty array rather than null.
        if(HtmlUtil.isHtml5Context(context)) {
            final String prefix = context.getPrefixByNamespace("http://xmlns.jcp.org/jsf");
            if(prefix != null) {
                // The tag's own descriptor is only checked for presence; the attributes come from
                // the decorated descriptor obtained next.
                XmlElementDescriptor decl = context.getDescriptor();
                if(decl != null) {
                    // A null decorated descriptor means no attributes are offered for this tag.
                    decl = TagDecoratorManager.decorate(context);
                    if(decl != null) {
                        final XmlAttributeDescriptor[] attributesDescriptors = getOwnAttributeDescriptors(context, decl);
                        for (XmlAttributeDescriptor attributesDescriptor : attributesDescriptors) {
                            // Each attribute is offered in two forms. With prefix "jsf", "id"
                            // yields "jsf:id" here, and the plain "id" is added below.
                            // Names starting with "on", the event handlers, are not offered with the prefix.
                            if (!attributesDescriptor.getName().startsWith("on")) {
                                result.add(new AnyXmlAttributeDescriptor(prefix + ':' + attributesDescriptor.getName()));
                            }
                        }
                        // The plain descriptors go in after the prefixed ones, so the set holds
                        // both forms.
                        result.addAll(Arrays.asList(attributesDescriptors));
                    }
                }
            }
        }
        return result.toArray(new XmlAttributeDescriptor[result.size()]);
    }

    @NotNull
    private static XmlAttributeDescriptor[] getOwnAttributeDescriptors(@NotNull final XmlTag context, @NotNull final XmlElementDescriptor descriptor) {
        // Guarded by the context tag: if computing the attributes reenters this code for the same
        // tag, the nested call gets null instead of recursing without end.
        XmlAttributeDescriptor[] result = RecursionManager.doPreventingRecursion(context, true, new Computable<XmlAttributeDescriptor[]>() {
            public XmlAttributeDescriptor[] compute() {
                return descriptor.getAttributesDescriptors(null);
            }
        });

        // A null from the recursion guard becomes an empty array, which keeps the @NotNull
        // contract the caller's loop depends on.
        return result == null ? XmlAttributeDescriptor.EMPTY : result;
    }

    @Nullable
    public XmlAttributeDescriptor getAttributeDescriptor(String attributeName, XmlTag context) {
        // Yields "jsf" for "jsf:id" and an empty string for an unprefixed "id", so unprefixed
        // names fall through to null.
        final String prefix = XmlUtil.findPrefixByQualifiedName(attributeName);
        if(prefix.length() != 0) {
            String uri = context.getNamespaceByPrefix(prefix);
            if("http://xmlns.jcp.org/jsf".equals(uri)) { //process only prefixes bound to the JSF pass-through namespace
                return new AnyXmlAttributeDescriptor(attributeName) {
                    public boolean hasIdType() {
                        // E.g. "jsf:id" has local name "id" and is treated as an id attribute,
                        // while "jsf:for" counts as an id reference.
                        return "id".equals(XmlUtil.findLocalNameByQualifiedName(attributeName));
                    }

                    public boolean hasIdRefType() {
                        return "for".equals(XmlUtil.findLocalNameByQualifiedName(attributeName));
                    }
                };
            }
        }
        // Returned for unprefixed names and for prefixes bound to any other namespace.
        return null;
    }
}
