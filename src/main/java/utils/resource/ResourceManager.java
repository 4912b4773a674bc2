/*
 * Static facade that, on first use, creates one Resource and forwards image and font requests to
 * it. It creates a ResourceJar if fromJar is true and a ResourceFile otherwise. Because fromJar
 * starts false and the choice is made only once, lookups go to a ResourceFile unless fromJar
 * changes before the first request.
 */
package utils.resource;

import java.awt.Font;

import javax.swing.ImageIcon;

public class ResourceManager {

    private static boolean fromJar = false;
    private static Resource resource;
   

    private static Resource getInstance() {
        if (resource == null) {
            if (fromJar) {
                resource = new ResourceJar();
            } else {
                resource = new ResourceFile();
            }
        }
        return resource;
    }

    public static void inizialize(String path) {
    }

    public static void inizialize(Object object) {
    }

    public static void inizializeForJar(Object object) {
    }

    public static void inizializeForFile(Class c) {
    }

    public static ImageIcon getImageIcon(String path) {
        return getInstance().getImageIcon(path);
    }

    public static Font getFont(String font) {
        return getInstance().getFont(font);
    }
}
