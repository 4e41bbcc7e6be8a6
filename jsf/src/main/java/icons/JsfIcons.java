package icons;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The plug-in's icons; each is a blank 16x16 placeholder until its art is drawn.
 */
public class JsfIcons {
  public static final Icon FacesConfig = blank();
  public static final Icon Converter = blank();
  public static final Icon NavigationRule = blank();
  public static final Icon Component = blank();
  public static final Icon Renderer = blank();
  public static final Icon Validator = blank();
  public static final Icon Listener = blank();
  public static final Icon Module = blank();

  private static Icon blank() {
    return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
  }
}
