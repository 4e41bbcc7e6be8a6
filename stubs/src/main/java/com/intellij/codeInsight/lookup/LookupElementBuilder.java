// Stand-in for the IDE platform: a completion variant built from a string or an element.
package com.intellij.codeInsight.lookup;

import javax.swing.Icon;
import java.util.Objects;

/**
 * Supports only an object, a lookup string, an icon and type text, unlike the platform's
 * LookupElementBuilder, which also offers presentable text, tail text, bold and other options.
 */
public final class LookupElementBuilder extends LookupElement {
  private final Object myObject;
  private final String myLookupString;
  private final String myTypeText;
  private final Icon myIcon;

  private LookupElementBuilder(Object object, String lookupString, String typeText, Icon icon) {
    myObject = object;
    myLookupString = lookupString;
    myTypeText = typeText;
    myIcon = icon;
  }

  public static LookupElementBuilder create(String lookupString) {
    return new LookupElementBuilder(lookupString, lookupString, null, null);
  }

  public static LookupElementBuilder create(Object object, String lookupString) {
    return new LookupElementBuilder(object, lookupString, null, null);
  }

  public LookupElementBuilder withIcon(Icon icon) { return new LookupElementBuilder(myObject, myLookupString, myTypeText, icon); }

  public LookupElementBuilder withTypeText(String typeText) {
    return new LookupElementBuilder(myObject, myLookupString, typeText, myIcon);
  }

  public String getLookupString() { return myLookupString; }

  public Object getObject() { return myObject; }

  public String getTypeText() { return myTypeText; }

  public Icon getIcon() { return myIcon; }

  public boolean equals(Object o) {
    return o instanceof LookupElementBuilder && ((LookupElementBuilder)o).myLookupString.equals(myLookupString) &&
           Objects.equals(((LookupElementBuilder)o).myTypeText, myTypeText);
  }

  public int hashCode() { return myLookupString.hashCode(); }
}
