/*
 * Static facade that, on first use, creates one Resource and forwards image and font requests to
 * it. It creates a ResourceJar if fromJar is true and a ResourceFile otherwise. fromJar starts
 * false, so lookups go to files until an inizialize method chooses the jar; each inizialize method
 * drops the Resource made before, so the next request uses the mode just chosen.
 */
package utils.resource;

import java.awt.Font;
import java.net.URL;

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

    /**
     * Sceglie la modalita' per le prossime ricerche, scartando la risorsa e le
     * immagini e i font gia' caricati dal Jar con la modalita' precedente.
     */
    private static void imposta(boolean jar) {
        fromJar = jar;
        resource = null;
        ResourceJar.map_images.clear();
        ResourceJar.map_fonts.clear();
        if (jar) {
            ResourceJar.setJarFile();
        } else {
            ResourceJar.setNoJarFile();
        }
    }

    /** Risorse nel Jar, sotto il percorso indicato. */
    public static void inizialize(String path) {
        imposta(true);
        // getIstance first, so that it does not replace the path on the first lookup.
        ResourceJar.getIstance();
        ResourceJar.impostaPath(path);
    }

    /** Risorse nel Jar se la classe dell'oggetto viene da un Jar, altrimenti da file. */
    public static void inizialize(Object object) {
        Class c = object.getClass();
        URL url = c.getResource("/" + c.getName().replace('.', '/') + ".class");
        if (url != null && "jar".equals(url.getProtocol())) {
            inizializeForJar(object);
        } else {
            inizializeForFile(c);
        }
    }

    /** Risorse nel Jar, nel pacchetto della classe dell'oggetto. */
    public static void inizializeForJar(Object object) {
        imposta(true);
        ResourceJar.impostaRisorsa(object);
    }

    /** Risorse da file, relative alla cartella di lavoro. */
    public static void inizializeForFile(Class c) {
        imposta(false);
    }

    public static ImageIcon getImageIcon(String path) {
        return getInstance().getImageIcon(path);
    }

    public static Font getFont(String font) {
        return getInstance().getFont(font);
    }
}
