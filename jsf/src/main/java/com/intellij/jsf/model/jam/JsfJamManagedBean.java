/*
 * Models a class annotated with javax.faces.bean.ManagedBean as a JAM element. Its bean name comes
 * from the annotation's name attribute or, when that is blank, from the decapitalized class name.
 * META exposes getPsiTarget as the bean's POM target, and the static initializer adds a query that
 * finds the class's fields matched by the managed-property meta as JAM children. The target wraps
 * the name attribute when it has text, so a rename edits the annotation. Otherwise it aliases the
 * class, so renaming the bean renames the class.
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
import com.intellij.jam.reflect.JamChildrenQuery;
import com.intellij.jam.reflect.JamClassMeta;
import com.intellij.jam.reflect.JamStringAttributeMeta;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.pom.PomTarget;
import com.intellij.pom.references.PomService;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElementRef;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiTarget;
import com.intellij.psi.targets.AliasingPsiTarget;
import com.intellij.util.Consumer;
import com.intellij.util.PairConsumer;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Presentation(typeName = "Managed Bean")
public abstract class JsfJamManagedBean implements JamElement {
  public static final JamClassMeta<JsfJamManagedBean> META = new JamClassMeta<JsfJamManagedBean>(JsfJamManagedBean.class).addPomTargetProducer(new PairConsumer<JsfJamManagedBean,Consumer<PomTarget>>() {
    public void consume(final JsfJamManagedBean managedBean, final Consumer<PomTarget> consumer) {
      consumer.consume(managedBean.getPsiTarget());
    }
  });
  private final JamAnnotationMeta myMeta = new JamAnnotationMeta("javax.faces.bean.ManagedBean");
  public static final JamStringAttributeMeta.Single<String> NAME_VALUE_META = JamAttributeMeta.singleString("name");

  private static final JamChildrenQuery<JsfJamManagedProperty> MANAGED_PROPERTIES_QUERY = JamChildrenQuery.annotatedFields(JsfJamManagedProperty.META, JsfJamManagedProperty.class);

  static {
    // Java runs static initializers in textual order, so both META and the query are already set
    // when this block adds the query to META.
    META.addChildrenQuery(MANAGED_PROPERTIES_QUERY);
  }

  /**
   * Class given at construction; name lookups read the annotation from it, while annotation,
   * reference and children lookups go through getPsiElement.
   */
  protected final PsiClass myClass;

  public JsfJamManagedBean(PsiClass psiClass) {
    myClass = psiClass;
  }

  @NotNull
  public String getName() {
    // The attribute element is declared never null, so only its text is checked. Blank or missing
    // text falls back to getDefaultName, so class LoginBean with no name gives loginBean.
    final String nameValue = getNamedStringAttributeElement().getStringValue();
    return StringUtil.isEmptyOrSpaces(nameValue)? getDefaultName() : nameValue;
  }

  public List<JsfJamManagedProperty> getManagedProperties() {
    // The connected class is wrapped in a real element reference, and the query collects its
    // matching annotated fields.
    return MANAGED_PROPERTIES_QUERY.findChildren(PsiElementRef.real(getPsiElement()));
  }

  @NotNull
  private JamStringAttributeElement<String> getNamedStringAttributeElement() {
    return myMeta.getAttribute(myClass, NAME_VALUE_META);
  }

  public String getDefaultName() {
    return StringUtil.decapitalize(myClass.getName());
  }

  public PsiNamedElement getIdentifyingPsiElement() {
    // Either kind of target is converted to PSI and then cast to a named element.
    return (PsiNamedElement)PomService.convertToPsi(getProject(), getPsiTarget());
  }

  private Project getProject() {
    return myClass.getProject();
  }

  /**
   * Uses the same rule as getName, so the rename target always matches the shown name: blank name
   * text gives the alias target, anything else the attribute-backed target.
   */
  public PsiTarget getPsiTarget() {
    final JamStringAttributeElement<String> namedAttributeValue = getNamedStringAttributeElement();
    if (StringUtil.isEmptyOrSpaces(namedAttributeValue.getStringValue())) {
      return getAliasingPsiTarget();
    }
    return new JamPomTarget(this, namedAttributeValue);
  }

  /**
   * Shows LoginBean as loginBean. Renaming the alias to userBean first renames the class to
   * UserBean and then updates the alias.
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

  @JamPsiConnector
  @NotNull
  public abstract PsiClass getPsiElement();

  @JamPsiValidity
  public abstract boolean isPsiValid();

  @Nullable
  public PsiAnnotation getAnnotation() {
    return myMeta.getAnnotation(getPsiElement());
    }

  /**
   * Reference form of the same annotation lookup that getAnnotation performs.
   */
  public PsiElementRef<PsiAnnotation> getAnnoRef() {
    return myMeta.getAnnotationRef(getPsiElement());
  }
}
