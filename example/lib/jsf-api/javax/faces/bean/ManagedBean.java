/*
 * Annotation with an optional name, empty by default, and an eager flag that is false by default.
 */
package javax.faces.bean;

public @interface ManagedBean {
  String name() default "";

  boolean eager() default false;
}
