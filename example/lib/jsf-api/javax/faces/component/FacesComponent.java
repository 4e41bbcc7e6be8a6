/*
 * Annotation with one optional string value that is empty by default.
 */
package javax.faces.component;

public @interface FacesComponent {
  String value() default "";
}
