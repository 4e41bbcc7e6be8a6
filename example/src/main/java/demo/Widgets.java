/*
 * Groups three empty nested classes under annotations: a converter with id demo.upper, a renderer
 * for family demo and type demo.hello, which match HelloComponent, and a validator with id
 * demo.name.
 */
package demo;

import javax.faces.convert.Converter;
import javax.faces.convert.FacesConverter;
import javax.faces.render.FacesRenderer;
import javax.faces.render.Renderer;
import javax.faces.validator.FacesValidator;
import javax.faces.validator.Validator;

public class Widgets {
  @FacesConverter("demo.upper")
  public static class UpperConverter implements Converter {
  }

  @FacesRenderer(componentFamily = "demo", rendererType = "demo.hello")
  public static class HelloRenderer extends Renderer {
  }

  @FacesValidator("demo.name")
  public static class NameValidator implements Validator {
  }
}
