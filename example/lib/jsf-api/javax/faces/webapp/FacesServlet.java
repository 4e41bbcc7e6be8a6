/*
 * Final class with no members.
 */
package javax.faces.webapp;

public final class FacesServlet {
}
