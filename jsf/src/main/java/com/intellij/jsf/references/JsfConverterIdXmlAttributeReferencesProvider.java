/*
 * Adds a soft reference to JSF converter and converterId attribute values. The reference resolves
 * the text against the converters known for the element's module and completes from that same
 * list. Both resolve and getVariants fetch the list again on each call through
 * JsfCommonUtils.getJsfConverters, so nothing is kept between calls. The element filter limits
 * this to tags in the standard JSF html and core namespaces, in both their java.sun.com and
 * xmlns.jcp.org forms, or in a namespace listed by one of several component library providers.
 */
package com.intellij.jsf.references;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.jsf.model.common.JsfCommonConverter;
import com.intellij.jsf.references.libraries.extensions.iceFaces.IceFacesAceProvider;
import com.intellij.jsf.references.libraries.extensions.iceFaces.IceFacesProvider;
import com.intellij.jsf.references.libraries.extensions.openfaces.OpenFacesProvider;
import com.intellij.jsf.references.libraries.extensions.primeFaces.PrimeFaces_1_2_Provider;
import com.intellij.jsf.references.libraries.extensions.primeFaces.PrimeFaces_3_4_Provider;
import com.intellij.jsf.references.libraries.extensions.richFaces.RichFacesProvider;
import com.intellij.jsf.utils.JsfCommonUtils;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.filters.ElementFilter;
import com.intellij.psi.filters.position.NamespaceFilter;
import com.intellij.psi.filters.position.ParentElementFilter;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.BasicAttributeValueReference;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.util.ArrayUtil;
import com.intellij.util.Function;
import com.intellij.util.ProcessingContext;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.HashSet;

import icons.JsfIcons;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Support converterId attribute
 */
public class JsfConverterIdXmlAttributeReferencesProvider extends JsfXmlAttributeReferencesProvider {

    @NonNls private static final String CONVERTER_ATTR_NAME = "converter";
    @NonNls private static final String CONVERTER_ID_ATTR_NAME = "converterId";

    @Override
    public String[] getAttributeNames() {
        return new String[]{CONVERTER_ATTR_NAME, CONVERTER_ID_ATTR_NAME};
    }

    @Override
    protected PsiReference[] createReferences(@NotNull final XmlAttributeValue element, ProcessingContext context) {
        // A single reference covering the whole attribute value.
        return new PsiReference[]{new BasicAttributeValueReference(element) {
            @Override
            @Nullable
            public PsiElement resolve() {
                final String converterId = getCanonicalText();
                // Blank ids never match. Otherwise the first converter whose id equals the text
                // exactly, case included, wins, and its identifying element is the target.
                if (!StringUtil.isEmptyOrSpaces(converterId)) {
                  for (JsfCommonConverter converter : JsfCommonUtils.getJsfConverters(ModuleUtil.findModuleForPsiElement(myElement))) {
                    if (converterId.equals(converter.getConverterId())) {
                      return converter.getIdentifyingElement();
                    }
                  }
                }
                // Blank or unknown ids resolve to nothing; because the reference is soft, this is
                // not shown as an error.
                return null;
            }

            @NotNull
            @Override
            public Object[] getVariants() {
              // mapNotNull drops every converter for which the function returns null.
              final List<LookupElement> elements = ContainerUtil.mapNotNull(JsfCommonUtils.getJsfConverters(ModuleUtil.findModuleForPsiElement(myElement)),
                new Function<JsfCommonConverter, LookupElement>() {
                @Override
                public LookupElement fun(JsfCommonConverter converter) {
                  final PsiElement psiElement = converter.getIdentifyingElement();
                  final String converterId = converter.getConverterId();
                  // Converters with no id or no identifying element are left out of completion,
                  // since each lookup item is built on that element and shows the id.
                  if (!StringUtil.isEmptyOrSpaces(converterId) && psiElement != null) {
                    return LookupElementBuilder.create(psiElement, converterId).withIcon(JsfIcons.Converter);
                  }
                  return null;
                }
              });
              return ArrayUtil.toObjectArray(elements);
            }

            @Override
            public boolean isSoft() {
                return true;
            }
        }};
    }

    @Override
    public ElementFilter getElementFilter() {
        // A set, so a namespace listed by more than one provider appears only once in the filter.
        final Set<String> namespaces = new HashSet<String>();
        namespaces.add("http://java.sun.com/jsf/html");
        namespaces.add("http://xmlns.jcp.org/jsf/html");
        namespaces.add("http://java.sun.com/jsf/core");
        namespaces.add("http://xmlns.jcp.org/jsf/core");
        namespaces.addAll(Arrays.asList(RichFacesProvider.NAMESPACES));
        namespaces.addAll(Arrays.asList(OpenFacesProvider.NAMESPACES));
        namespaces.addAll(Arrays.asList(PrimeFaces_1_2_Provider.NAMESPACES));
        namespaces.addAll(Arrays.asList(PrimeFaces_3_4_Provider.NAMESPACES));
        namespaces.addAll(Arrays.asList(IceFacesProvider.NAMESPACES));
        namespaces.addAll(Arrays.asList(IceFacesAceProvider.NAMESPACES));
        // Level 2 walks from the attribute value up through the attribute to its tag, so the tag's
        // namespace must be in the set.
        return new ParentElementFilter(new NamespaceFilter(ArrayUtil.toStringArray(namespaces)), 2);
    }
}
