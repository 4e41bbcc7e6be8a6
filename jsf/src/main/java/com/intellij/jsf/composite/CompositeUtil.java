/*
 * Reads composite component XML files: it finds the interface and implementation tags in either
 * composite namespace, collects the attribute descriptors, value holder tags and action source
 * tags declared in the interface, finds files whose implementation section references a given
 * file, and maps taglib namespaces to composite library names for a module. Each public query
 * stores a CachedValue in the user data of its file or module, creates it on first use and
 * computes it through a private collect method. The parent lookup also guards against re-entry
 * with a boolean user-data flag.
 */
package com.intellij.jsf.composite;

import com.intellij.jsf.composite.implementation.JsfImplicitXmlAttributeDescriptor;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.jsp.JspManager;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.psi.util.CachedValue;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PsiModificationTracker;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlDocument;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.ArrayUtil;
import com.intellij.util.Processor;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.xml.XmlAttributeDescriptor;
import com.intellij.xml.XmlElementDescriptor;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Class contains methods necessary for composite components psi quires
 */
public class CompositeUtil {

    /**
     * Composite component attributes cache key: {@link CompositeComponentAttributeDescriptor}
     */
    private static final Key<CachedValue<Set<XmlAttributeDescriptor>>> ATTRIBUTES_CACHE = Key.create("ATTRIBUTES_CACHE");

    /**
     * Composite component value holder tags cache key
     */
    private static final Key<CachedValue<Set<XmlTag>>> VALUE_HOLDERS_CACHE = Key.create("VALUE_HOLDERS_CACHE");


    /**
     * Composite component action source cache key
     */
    private static final Key<CachedValue<Set<XmlTag>>> ACTION_SOURCE_CACHE = Key.create("ACTION_SOURCE_CACHE");


    /**
     * Faces faceletTaglib files namespaces cache key
     */
    private static final Key<CachedValue<Map<String, String>>> FACELET_TAGLIB_NAMESPACES_CACHE = Key.create("FACELET_TAGLIB_NAMESPACES_CACHE");

    /**
     * Parent components cahce key
     */
    private static final Key<CachedValue<Set<XmlFile>>> PARENT_COMPONENTS_CACHE = Key.create("PARENT_COMPONENTS_CACHE");

    /**
     * Key that prevents parents search on nested component
     */
    private static final Key<Boolean> PARENT_SEARCH_CACHE = Key.create("SOE_CACHE");


    /**
     * Matched against tag local names, together with one of COMPOSITE_NAMESPACES, so namespace
     * prefixes play no part.
     */
    public static String INTERFACE_TAG_NAME = "interface";
    public static String IMPLEMENTATION_TAG_NAME = "implementation";
    public static String ATTRIBUTE_TAG_NAME = "attribute";
    public static String VALUE_HOLDER_TAG_NAME = "valueHolder";
    public static String ACTION_SOURCE_TAG_NAME = "actionSource";
    public static String EDITABLE_VALUE_HOLDER_TAG_NAME = "editableValueHolder";
    /**
     * Child tag names read from the root tag of each taglib file by
     * collectFaceletTaglibNamespaces.
     */
    public final static String COMPOSITE_LIBRARY_NAME_TAG_NAME = "composite-library-name";
    public final static String NAMESPACE_TAG_NAME = "namespace";


    /**
     * Both composite namespace URIs are accepted, and the tag lookups in this class loop over this
     * array so that a tag in either namespace is found.
     */
    public static String[] COMPOSITE_NAMESPACES = new String[]{"http://java.sun.com/jsf/composite", "http://xmlns.jcp.org/jsf/composite"};

    /**
     * @return all attributes according to {@link #COMPOSITE_NAMESPACES}
     */
    @NotNull
    public static Set<XmlAttributeDescriptor> getCompositeComponentXmlAttributeDescriptors(@NotNull final XmlFile ccFile) {
        // The CachedValue is created once per file and kept in its user data; later calls reuse
        // it, and since ccFile is its only dependency it is recomputed when that file changes.
        CachedValue<Set<XmlAttributeDescriptor>> value = ccFile.getUserData(ATTRIBUTES_CACHE);
        if (value == null) {
            value = CachedValuesManager.getManager(ccFile.getProject()).createCachedValue(new CachedValueProvider<Set<XmlAttributeDescriptor>>() {
                @Override
                public Result<Set<XmlAttributeDescriptor>> compute() {
                    Set<XmlAttributeDescriptor> descriptors = collectXmlAttributeDescriptors(ccFile);
                    return Result.create(descriptors, ccFile);
                }
            }, false);
            ccFile.putUserData(ATTRIBUTES_CACHE, value);
        }
        return value.getValue();
    }

    /**
     * @return all value holders defined in interface
     */
    @NotNull
    public static Set<XmlTag> getValueHolderCompositeComponentInterfaceTags(@NotNull final XmlFile ccFile) {
        CachedValue<Set<XmlTag>> value = ccFile.getUserData(VALUE_HOLDERS_CACHE);
        if (value == null) {
            value = CachedValuesManager.getManager(ccFile.getProject()).createCachedValue(new CachedValueProvider<Set<XmlTag>>() {
                @Override
                public Result<Set<XmlTag>> compute() {
                    Set<XmlTag> tags = collectValueHolderTags(ccFile);
                    // Unlike the attribute cache, this one depends on the global PSI modification
                    // count, so any PSI change in the project drops it.
                    return Result.create(tags, PsiModificationTracker.MODIFICATION_COUNT);
                }
            }, false);
            ccFile.putUserData(VALUE_HOLDERS_CACHE, value);
        }
        return value.getValue();
    }


    private static Set<XmlTag> collectValueHolderTags(@NotNull XmlFile ccFile) {
        Set<XmlTag> tags = new HashSet<XmlTag>();
        XmlTag interfaceTag = findInterfaceTag(ccFile);
        if (interfaceTag != null) {
            for (String compositeNamespace : COMPOSITE_NAMESPACES) {
                // Plain and editable value holders from both namespaces go into the same set.
                ContainerUtil.addAll(tags, interfaceTag.findSubTags(VALUE_HOLDER_TAG_NAME, compositeNamespace));
                ContainerUtil.addAll(tags, interfaceTag.findSubTags(EDITABLE_VALUE_HOLDER_TAG_NAME, compositeNamespace));
            }
        }
        return tags;
    }

    private static Set<XmlAttributeDescriptor> collectXmlAttributeDescriptors(@NotNull XmlFile ccFile) {
        XmlTag interfaceTag = findInterfaceTag(ccFile);
        if (interfaceTag != null) {
            Set<XmlAttributeDescriptor> descriptors = new HashSet<XmlAttributeDescriptor>();
            for (String compositeNamespace : COMPOSITE_NAMESPACES) {
                for (XmlTag xmlTag : interfaceTag.findSubTags(ATTRIBUTE_TAG_NAME, compositeNamespace)) {
                    descriptors.add(new CompositeComponentAttributeDescriptor(xmlTag));
                }
            }
            // An implicit "rendered" attribute anchored at the interface tag is added for every
            // file that has an interface, so the set is never empty then; a file without an
            // interface tag gets an immutable empty set.
            descriptors.add(new JsfImplicitXmlAttributeDescriptor(interfaceTag, "rendered"));
            return descriptors;
        }
        return Collections.emptySet();
    }

    public static boolean isInsideCompositeComponentTag(PsiElement element) {
        return getParentCompositeComponentTag(element) != null;
    }

    @Nullable
    public static XmlTag getParentCompositeComponentTag(PsiElement el) {
        // Walks outward from the nearest enclosing tag and returns the first one whose descriptor
        // is a CompositeComponentDescriptor, or null when no ancestor has one.
        for (XmlTag tag = PsiTreeUtil.getParentOfType(el, XmlTag.class); tag != null; tag = tag.getParentTag()) {
            XmlElementDescriptor descriptor = tag.getDescriptor();
            if (descriptor instanceof CompositeComponentDescriptor) {
                return tag;
            }
        }
        return null;
    }

    @Nullable
    public static XmlTag getCompositeNamespaceTagByName(XmlFile file, String tagName) {
        XmlDocument document = file.getDocument();
        if (document != null) {
            // A file with no document or no root tag yields null.
            XmlTag tag = document.getRootTag();
            if (tag != null)
                return findTagByName(tag, tagName);
        }
        return null;
    }

    @Nullable
    private static XmlTag findTagByName(@NotNull XmlTag tag, String tagName) {
        // Depth-first in document order. A tag with the wanted local name ends the search along
        // that path: it is returned if its namespace is a composite one, otherwise this branch
        // yields null without looking at its children. For example, with an html root holding an
        // interface tag in a composite namespace, the root does not match, its children are
        // searched and the interface tag is returned.
        if (tag.getLocalName().equals(tagName)) {
            for (String compositeNamespace : COMPOSITE_NAMESPACES) {
                if (compositeNamespace.equals(tag.getNamespace()))  {
                    return tag;
                }
            }
        } else {
            for (XmlTag subTag : tag.getSubTags()) {
                XmlTag foundTag = findTagByName(subTag, tagName);
                if (foundTag != null)  {
                    return foundTag;
                }
            }
        }
        return null;
    }

    public static Set<XmlTag> getActionSourceCompositeComponentInterfaceTags(final XmlFile file) {
        CachedValue<Set<XmlTag>> value = file.getUserData(ACTION_SOURCE_CACHE);
        if (value == null) {
            value = CachedValuesManager.getManager(file.getProject()).createCachedValue(new CachedValueProvider<Set<XmlTag>>() {
                @Override
                public Result<Set<XmlTag>> compute() {
                    Set<XmlTag> tags = collectActionSourceTags(file);
                    // Same invalidation as the value holder cache: any PSI change drops it.
                    return Result.create(tags, PsiModificationTracker.MODIFICATION_COUNT);
                }
            }, false);
            file.putUserData(ACTION_SOURCE_CACHE, value);
        }
        return value.getValue();
    }

    private static Set<XmlTag> collectActionSourceTags(@NotNull XmlFile file) {
        Set<XmlTag> tags = new HashSet<XmlTag>();
        XmlTag interfaceTag = findInterfaceTag(file);
        if (interfaceTag != null)   {
            for (String ns : COMPOSITE_NAMESPACES) {
                ContainerUtil.addAll(tags, interfaceTag.findSubTags(ACTION_SOURCE_TAG_NAME, ns));
            }
        }
        return tags;
    }


    @Nullable
    public static XmlTag findInterfaceTag(XmlFile file) {
        // The first interface tag in document order that findTagByName reaches.
        return getCompositeNamespaceTagByName(file, INTERFACE_TAG_NAME);
    }

    @Nullable
    public static XmlTag findImplementationTag(XmlFile file) {
        return getCompositeNamespaceTagByName(file, IMPLEMENTATION_TAG_NAME);
    }

    public static boolean isInsideImplementationTag(PsiElement element) {
        // Checks name and namespace directly instead of the tag descriptor used by
        // getParentCompositeComponentTag.
        XmlTag currentTag = PsiTreeUtil.getParentOfType(element, XmlTag.class);
        while (currentTag != null) {
            if (isImplementationTag(currentTag)) {
                return true;
            }
            currentTag = currentTag.getParentTag();
        }
        return false;
    }

    private static boolean isImplementationTag(@Nullable XmlTag currentTag) {
        return currentTag != null &&
                IMPLEMENTATION_TAG_NAME.equals(currentTag.getLocalName()) &&
                Arrays.asList(COMPOSITE_NAMESPACES).contains(currentTag.getNamespace());
    }

    private CompositeUtil() {

    }

    @NotNull
    public synchronized static Set<XmlFile> getParentComponents(@NotNull final XmlFile xmlFile) {
        // Cache and flag live on the original file, so a copy of a file shares them with the file
        // it was made from.
        PsiFile originalFile = xmlFile.getOriginalFile();
        if (originalFile instanceof XmlFile) {
            final XmlFile ccFile = (XmlFile) originalFile;
            Boolean cachedValue = ccFile.getUserData(PARENT_SEARCH_CACHE);
            // While this file's own reference search is running, a nested call for the same file
            // returns an empty set instead of starting the search again.
            if (cachedValue != null && cachedValue) {
                return Collections.emptySet();
            }
            CachedValue<Set<XmlFile>> parentsValue = ccFile.getUserData(PARENT_COMPONENTS_CACHE);
            if (parentsValue == null) {
                parentsValue = CachedValuesManager.getManager(ccFile.getProject()).createCachedValue(new CachedValueProvider<Set<XmlFile>>() {
                    @Override
                    public Result<Set<XmlFile>> compute() {
                        final Set<XmlFile> files = new HashSet<XmlFile>();
                        // The flag must be set before the search and cleared after it, around the
                        // whole reference search, also when the search throws.
                        ccFile.putUserData(PARENT_SEARCH_CACHE, true);
                        Set<XmlFile> parents;
                        try {
                            parents = getParentComponents(ccFile, files);
                        } finally {
                            ccFile.putUserData(PARENT_SEARCH_CACHE, false);
                        }
                        // The result depends on ccFile and on each parent file found; for example,
                        // if a and b reference ccFile inside their implementation sections,
                        // editing ccFile, a or b drops the cache.
                        return Result.create(parents, ccFile, ArrayUtil.toObjectArray(files));
                    }
                }, false);
                ccFile.putUserData(PARENT_COMPONENTS_CACHE, parentsValue);
            }
            return parentsValue.getValue();
        } else {
            return Collections.emptySet();
        }
    }

    @NotNull
    private static Set<XmlFile> getParentComponents(@NotNull final XmlFile xmlFile, final Set<XmlFile> files) {
        // Visits every reference to xmlFile and always returns true, so the search never stops
        // early. A reference counts only if it lies inside an implementation tag of a file other
        // than xmlFile. Found files go into the caller's set, which also supplies the cache
        // dependencies.
        ReferencesSearch.search(xmlFile).forEach(new Processor<PsiReference>() {
            @Override
            public boolean process(PsiReference psiReference) {
                PsiElement element = psiReference.getElement();
                if (isInsideImplementationTag(element)) {
                    // Compared after getOriginalFile, so a reference in a copy of xmlFile is
                    // treated as a self-reference and skipped.
                    PsiFile containingFile = element.getContainingFile().getOriginalFile();
                    if (xmlFile != containingFile && containingFile instanceof XmlFile) {
                        files.add((XmlFile) containingFile);
                    }
                }
                return true;
            }
        });
        return files;
    }

    @NotNull
    public static Map<String, String> getFaceletTaglibNamespacesMap(@NotNull final Module module) {
        CachedValue<Map<String, String>> value = module.getUserData(FACELET_TAGLIB_NAMESPACES_CACHE);
        if (value == null) {
            value = CachedValuesManager.getManager(module.getProject()).createCachedValue(new CachedValueProvider<Map<String, String>>() {
                @Override
                public Result<Map<String, String>> compute() {
                    Map<String, String> namespaces = collectFaceletTaglibNamespaces(module);
                    return Result.create(namespaces, PsiModificationTracker.MODIFICATION_COUNT);
                }
            }, false);
            module.putUserData(FACELET_TAGLIB_NAMESPACES_CACHE, value);
        }
        return value.getValue();
    }

    @NotNull
    private static Map<String, String> collectFaceletTaglibNamespaces(@NotNull Module module) {
        Map<String, String> map = new HashMap<String, String>();
        // Every possible TLD file of the module is scanned, and files without a composite library
        // name are skipped below.
        Collection<XmlFile> files = JspManager.getInstance(module.getProject()).getPossibleTldFiles(module);
        for (XmlFile file : files) {
            XmlDocument document = file.getDocument();
            if (document != null) {
                XmlTag root = document.getRootTag();
                if (root != null) {
                    String namespace = root.getSubTagText(NAMESPACE_TAG_NAME);
                    String libName = root.getSubTagText(COMPOSITE_LIBRARY_NAME_TAG_NAME);
                    // Only taglibs with both a non-blank namespace and a non-blank library name
                    // are kept. For example, a root with namespace N and composite-library-name L
                    // adds the entry N to L; if two taglibs declare N, the one iterated later
                    // wins.
                    if (!StringUtil.isEmptyOrSpaces(namespace) && !StringUtil.isEmptyOrSpaces(libName)) {
                        map.put(namespace, libName);
                    }
                }
            }
        }
        return map;
    }

}
