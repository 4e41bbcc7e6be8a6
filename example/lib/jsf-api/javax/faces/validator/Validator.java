/*
 * Interface with no methods, implemented by NameValidator in Widgets.
 */
package javax.faces.validator;

public interface Validator {
}
