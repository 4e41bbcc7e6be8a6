/*
 * Annotation carrying one required string value, as in the #{user} on GreetingBean.
 */
package javax.faces.bean;

public @interface ManagedProperty {
  String value();
}
