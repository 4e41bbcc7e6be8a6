/*
 * Abstract base whose subclasses must supply a family, while id, rendered and parent return fixed
 * defaults: null, true and null.
 */
package javax.faces.component;

public abstract class UIComponent {
  public abstract String getFamily();

  public String getId() {
    return null;
  }

  public void setId(String id) {
  }

  public boolean isRendered() {
    return true;
  }

  public UIComponent getParent() {
    return null;
  }
}
