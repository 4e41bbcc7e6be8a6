/*
 * Annotation with one optional string value that is empty by default.
 */
package javax.faces.validator;

public @interface FacesValidator {
  String value() default "";
}
