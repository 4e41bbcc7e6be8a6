/*
 * Annotation with one required member, a system event class.
 */
package javax.faces.event;

public @interface ListenerFor {
  Class<?> systemEventClass();
}
