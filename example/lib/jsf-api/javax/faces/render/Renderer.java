/*
 * Empty abstract base class, extended by HelloRenderer in Widgets.
 */
package javax.faces.render;

public abstract class Renderer {
}
