/*
 * Loads images and TrueType fonts from files relative to the working directory and keeps each
 * result in the static maps inherited from Resource. Both getters first normalize the path with
 * modificaInPathEsterno and use that string as the map key, so img/a.png and .\img\a.png share one
 * entry. Fonts are cached as loaded and are resized or restyled on every request through
 * deriveFont.
 */
package utils.resource;

import java.awt.Font;
import java.io.File;

import javax.swing.ImageIcon;

/**
 * La classe ha lo scopo di fornire una risorsa del tipo ImageIcon o Font,
 * andando a cercare il file con il percorso e nome specificato, come
 * stringa. Le risorse caricate vengono conservate in una mappa.
 */
public class ResourceFile extends Resource {

    public ResourceFile() {
        super();
    }

    @Override
    public ImageIcon getImageIcon(String path) {
        path = modificaInPathEsterno(path);
        if (map_images.containsKey(path)) {
            return map_images.get(path);
        }
        ImageIcon ris = new ImageIcon(path);
        if (ris != null) {
            map_images.put(path, ris);
            return ris;
        } else {
            return null;
        }
    }

    /**
     * For example img/a.png becomes ./img/a.png, with the system's File.separator in place of
     * each slash; a name that already starts with . and the separator gets no second prefix.
     */
    private static String modificaInPathEsterno(String p) {
        if (!p.startsWith("." + File.separator)) {
            p = "." + File.separator + p;
        }
        p = p.replace("/", File.separator);
        return p;
    }

    /**
     * A style or size of zero or less means keep the original, so style -1 with size 20 only
     * resizes the font to 20 points.
     */
    private Font deriveFont(Font font, int style, float dim) {
        if (style <= 0 && dim <= 0) {
            return font;
        }
        if (style > 0 && dim > 0) {
            return font.deriveFont(style, dim);
        }
        if (style > 0) {
            return font.deriveFont(style);
        }
        return font.deriveFont(dim);
    }

    public Font getFont(String path, int style, float dim) {
        path = modificaInPathEsterno(path);
        if (map_fonts.containsKey(path)) {
            return deriveFont(map_fonts.get(path), style, dim);
        }
        // A missing file, or one that fails to load, caches a fixed bold-italic 15-point font
        // under the path, so later calls never touch the disk again.
        if ((new File(path)).exists()) {
            try {
                Font f = Font.createFont(Font.TRUETYPE_FONT, new File(path));
                map_fonts.put(path, f);
            } catch (Exception e) {
                Font f = new Font("Times New Romans", Font.BOLD | Font.ITALIC, 15);

                map_fonts.put(path, f);
            }
        } else {
            Font f = new Font("Times New Romans", Font.BOLD | Font.ITALIC, 15);

            map_fonts.put(path, f);
        }
        return deriveFont(map_fonts.get(path), style, dim);
    }

    @Override
    public Font getFont(String path) {
        return getFont(path, -1, -1);
    }
}
