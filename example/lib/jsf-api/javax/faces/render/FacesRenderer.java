/*
 * Annotation that requires both a component family and a renderer type.
 */
package javax.faces.render;

public @interface FacesRenderer {
  String componentFamily();

  String rendererType();
}
