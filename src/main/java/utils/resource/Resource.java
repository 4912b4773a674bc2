/*
 * Abstract base for loaders that turn a path string into an ImageIcon or a Font. The three static
 * maps are keyed by path and are shared across all instances of every subclass that does not
 * declare maps of its own.
 */
package utils.resource;

import java.awt.Font;
import java.io.File;
import java.util.HashMap;

import javax.swing.ImageIcon;

/**
 * Classe astratta di nome Resource da cui andranno a estendere le classi
 * per risorse per file da caricare eventualmente da Jar.
 */
public abstract class Resource {

    protected static HashMap<String, ImageIcon> map_images = new HashMap<String, ImageIcon>();
    protected static HashMap<String, Font> map_fonts = new HashMap<String, Font>();
    protected static HashMap<String, File> map_files = new HashMap<String, File>();

    public Resource() {
    }

    public abstract ImageIcon getImageIcon(String path);

    public abstract Font getFont(String path);
}
