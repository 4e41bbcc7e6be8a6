/*
 * Component in family demo, annotated with id demo.hello, whose greeting is always Hello;
 * HelloRenderer in Widgets names the same family and type.
 */
package demo;

import javax.faces.component.FacesComponent;
import javax.faces.component.UIComponent;
import javax.faces.event.ListenerFor;

@FacesComponent("demo.hello")
@ListenerFor(systemEventClass = Object.class)
public class HelloComponent extends UIComponent {
  public String getFamily() {
    return "demo";
  }

  public String getGreeting() {
    return "Hello";
  }
}
