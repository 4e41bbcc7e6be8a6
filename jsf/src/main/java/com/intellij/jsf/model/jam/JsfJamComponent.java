/*
 * Models a class annotated with javax.faces.component.FacesComponent as a JAM element and reads
 * the annotation's value attribute as the component name. META registers getPsiTarget as the
 * element's POM target, and getIdentifyingPsiElement turns that same target into a PSI element.
 * When value has text, the target wraps that attribute, so a rename edits the annotation.
 * Otherwise an aliasing target over the class is used, named by the decapitalized class name.
 */
package com.intellij.jsf.model.jam;

import com.intellij.ide.presentation.Presentation;
import com.intellij.jam.JamElement;
import com.intellij.jam.JamPomTarget;
import com.intellij.jam.JamStringAttributeElement;
import com.intellij.jam.annotations.JamPsiConnector;
import com.intellij.jam.annotations.JamPsiValidity;
import com.intellij.jam.reflect.JamAnnotationMeta;
import com.intellij.jam.reflect.JamAttributeMeta;
import com.intellij.jam.reflect.JamClassMeta;
import com.intellij.jam.reflect.JamStringAttributeMeta;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.pom.PomTarget;
import com.intellij.pom.references.PomService;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiTarget;
import com.intellij.psi.targets.AliasingPsiTarget;
import com.intellij.util.Consumer;
import com.intellij.util.PairConsumer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Presentation(typeName = "@FacesComponent")
public abstract class JsfJamComponent implements JamElement {
  /**
   * Each component contributes exactly one POM target, the one chosen by getPsiTarget at the time
   * of the call.
   */
  public static final JamClassMeta<JsfJamComponent> META = new JamClassMeta<JsfJamComponent>(JsfJamComponent.class).addPomTargetProducer(new PairConsumer<JsfJamComponent,Consumer<PomTarget>>() {
    public void consume(final JsfJamComponent jsfJamComponent, final Consumer<PomTarget> consumer) {
      consumer.consume(jsfJamComponent.getPsiTarget());
    }
  });

  private static final JamStringAttributeMeta.Single<String> NAME_VALUE_META = JamAttributeMeta.singleString("value");
  /**
   * Per-instance description of the annotation with its single value attribute; the helpers below
   * read the annotation and the attribute from the connected class through it.
   */
  private final JamAnnotationMeta myMeta = new JamAnnotationMeta("javax.faces.component.FacesComponent").addAttribute(NAME_VALUE_META);

  @JamPsiConnector
  @NotNull
  public abstract PsiClass getPsiElement();

  @JamPsiValidity
  public abstract boolean isPsiValid();

  @Nullable
  public PsiAnnotation getAnnotation() {
    return  myMeta.getAnnotation(getPsiElement());
  }

  @Nullable
  private JamStringAttributeElement<String> getNamedStringAttributeElement() {
    return myMeta == null ? null : myMeta.getAttribute(getPsiElement(), NAME_VALUE_META);
  }

  @Nullable
  public String getComponentName() {
    final JamStringAttributeElement<String> namedStringAttributeElement = getNamedStringAttributeElement();
    // Null when the attribute element is missing; otherwise the attribute's string value.
    return namedStringAttributeElement == null ? null : namedStringAttributeElement.getStringValue();
  }

  @NotNull
  public PsiElement getIdentifyingPsiElement() {
    return PomService.convertToPsi(getPsiElement().getProject(), getPsiTarget());
  }

  /**
   * A new target is built on every call, chosen from the current annotation text. A missing or
   * blank value, such as "  ", falls back to the alias target.
   */
  public PsiTarget getPsiTarget() {
    final JamStringAttributeElement<String> namedAttributeValue = getNamedStringAttributeElement();
    if (namedAttributeValue == null || StringUtil.isEmptyOrSpaces(namedAttributeValue.getStringValue())) {
      return getAliasingPsiTarget();
    }
    return new JamPomTarget(this, namedAttributeValue);
  }

  /**
   * Shows the class under its decapitalized name, so class MyWidget appears as myWidget. Renaming
   * the alias to fancyWidget first renames the class to FancyWidget and then updates the alias,
   * which keeps the two in step.
   */
  private PsiTarget getAliasingPsiTarget() {
    return new AliasingPsiTarget(getPsiElement()) {
      public String getNameAlias(@Nullable String delegatePsiTargetName) {
        return StringUtil.decapitalize(delegatePsiTargetName);
      }

      @NotNull
      public AliasingPsiTarget setAliasName(@NotNull String newAliasName) {
        renameTargets(StringUtil.capitalize(newAliasName));
        return super.setAliasName(newAliasName);
      }
    };
  }
}
