/*
 * Abstract base whose only member is an abstract id getter.
 */
package javax.faces.flow;

public abstract class Flow {
  public abstract String getId();
}
