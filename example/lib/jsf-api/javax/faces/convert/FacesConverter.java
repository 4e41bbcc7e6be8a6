/*
 * Annotation with one optional string value that is empty by default.
 */
package javax.faces.convert;

public @interface FacesConverter {
  String value() default "";
}
