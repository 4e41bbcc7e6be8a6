// Stand-in for the IDE platform: Java EE icons (blank placeholders).
package icons;

import javax.swing.*;
import java.awt.image.BufferedImage;

public class J2EEIcons {
  public static final Icon ManagedBean = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
}
