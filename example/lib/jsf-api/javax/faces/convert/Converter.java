/*
 * Interface with no methods, implemented by UpperConverter in Widgets.
 */
package javax.faces.convert;

public interface Converter {
}
