/*
 * Finds images either as classpath resources or as files relative to the working directory, chosen
 * by the static jar_file flag that setJarFile and setNoJarFile toggle. All state is static:
 * risorse_object is the object whose class resolves names through getResource, and path is the
 * prefix put before each name in jar mode. impostaRisorsa and impostaPath set the prefix. When
 * getImage runs in jar mode with risorse_object still null, getIstance creates a ResourceJar and
 * takes the prefix from its package, replacing any prefix set earlier by impostaPath.
 */
package utils.resource;

import java.awt.Font;
import java.io.File;
import java.io.InputStream;
import java.util.HashMap;

import javax.swing.ImageIcon;

/**
 * La classe ha lo scopo di fornire una risorsa del tipo ImageIcon o altro,
 * andando a cercare l'immagine con il percorso e nome specificato, come
 * stringa.
 * Quindi se non viene trovata, ritornera' un valore nullo.
 * Si puo' rendere piu' efficiente utilizzando una mappa, cosi' facendo
 * si eviterebbe di caricare piu' di una volta un'immagine ad ogni volta.
 */
public class ResourceJar extends Resource {

    static HashMap<String, ImageIcon> map_images = new HashMap<String, ImageIcon>();
    static HashMap<String, Font> map_fonts = new HashMap<String, Font>();
    static HashMap<String, File> map_files = new HashMap<String, File>();
    /** Indica l'oggetto da cui prendere il percorso della risorsa scelta. */
    public static Object risorse_object;
    /** Utilizzato per indicare a quale percorso si trova la risorsa scelta. */
    private static String path;
    /** Indica se si utilizza o no un file Jar. */
    private static boolean jar_file = false;

    public ResourceJar() {
        super();
    }

    /**
     * Restituisce l'oggetto su cui usare il metodo getResource, impostando
     * il percorso del relativo pacchetto di riferimento.
     * @return <code>Object</code>.
     */
    public static Object getIstance() {
        if (risorse_object == null) {
            risorse_object = new ResourceJar();
            // The package's dots become slashes, so for this class the prefix is /utils/resource/;
            // the leading slash makes getResource search from the classpath root.
            path = "/" + risorse_object.getClass().getPackage().getName().replace('.', '/') + "/";
            return risorse_object;
        } else {
            return risorse_object;
        }
    }

    /**
     * Restituisce l'immagine interessata con un metodo un po' diverso e cioe'
     * semplicemente con una sola istruzione come la creazione di un nuovo
     * oggetto ImageIcon con il percorso interessato della risorsa.
     * @param percorso indica il percorso della risorsa.
     * @return <code>ImageIcon</code>.
     */
    public static ImageIcon getImage(String percorso) {
        if (isJar_file()) { // Per un'applicazione in Jar, con le immagini dentro di esso.
            // getIstance runs first so that the prefix is set. For example .\img\a.png with prefix
            // /utils/resource/ becomes /utils/resource/img/a.png; a resource that is not found
            // gives null rather than an empty icon.
            getIstance();
            percorso = getPath() + modificaInJar(percorso);
            if (getIstance().getClass().getResource(percorso) != null) {
                return new ImageIcon(getIstance().getClass().getResource(percorso));
            } else {
                return null;
            }
        } else { // Per un'applicazione non dentro ad un Jar, con le immagini in un percorso libero.
            percorso = modificaInPathEsterno(percorso);
            // No existence check is made here, so a missing file still gives a non-null ImageIcon
            // whose image failed to load.
            return new ImageIcon(percorso);
        }
    }

    /**
     * Modifica il percorso inserito, nel caso in cui sia stato inserito in
     * maniera relativa al percorso del progetto col ".", lo cambia togliendolo
     * e sostituendo col separatore "/" anziche' col "\".
     * @param p indica il percorso della risorsa.
     * @return <code>String</code>.
     */
    public static String modificaInJar(String p) {
        // Only the backslash form .\ is stripped, and it is stripped before the replacement, so
        // .\img\a.png becomes img/a.png while ./img/a.png stays unchanged.
        if (p.startsWith(".\\")) {
            p = p.substring(2);
        }
        p = p.replace("\\", "/");
        return p;
    }

    /**
     * Counterpart of modificaInJar: img/a.png becomes ./img/a.png with the system's File.separator
     * in place of each slash, and a name that already starts with . and the separator gets no
     * second prefix.
     */
    public static String modificaInPathEsterno(String p) {
        if (!p.startsWith("." + File.separator)) {
            p = "." + File.separator + p;
        }
        p = p.replace("/", File.separator);
        return p;
    }

    /**
     * Si utilizza per impostare la risorsa relativa ai percorsi, facendo
     * si in modo che poi successivamente sia semplicemente necessario inserire
     * un percorso per una risorsa.
     * @param o indica l'oggetto che conterra' la risorsa.
     */
    public static void impostaRisorsa(Object o) {
        risorse_object = o;
        // The prefix follows the class of o, so an object whose class is in package a.b gives
        // /a/b/; the message is printed on every call.
        path = "/" + risorse_object.getClass().getPackage().getName().replace('.', '/') + "/";
        System.out.println("Path per le risorse: " + getPath());
    }

    public static void setJarFile() {
        jar_file = true;
    }

    public static void setNoJarFile() {
        jar_file = false;
    }

    /**
     * Si utilizza per impostare direttamente il path per il percorso del file.
     * @param s indica il nome del pacchetto, comprensivo di percorso e piu' precisamente
     * del percorso dove trovare i punti.
     */
    public static void impostaPath(String s) {
        // The text is used as given between two slashes, so impostaPath("img") gives /img/ and any
        // slashes inside s are kept.
        path = "/" + s + "/";
        System.out.println("Path per le risorse: " + getPath());
    }

    /**
     * Indica se l'applicazione si trova in un Jar oppure no.
     * @return <code>boolean</code>.
     */
    public static boolean isJar_file() {
        return jar_file;
    }

    /**
     * Indica il percorso per la risorsa.
     * @return <code>String</code>.
     */
    public static String getPath() {
        return path;
    }

    @Override
    public ImageIcon getImageIcon(String path) {
        if (map_images.containsKey(path)) {
            return map_images.get(path);
        }
        ImageIcon ris = getImage(path);
        if (ris != null) {
            map_images.put(path, ris);
        }
        return ris;
    }

    /**
     * Carica il font TrueType dal class path, come getImage in un Jar; se non
     * viene trovato o non e' leggibile ritorna un valore nullo.
     */
    @Override
    public Font getFont(String path) {
        if (map_fonts.containsKey(path)) {
            return map_fonts.get(path);
        }
        Object o = getIstance();
        try (InputStream in = o.getClass().getResourceAsStream(getPath() + modificaInJar(path))) {
            if (in == null) {
                return null;
            }
            Font f = Font.createFont(Font.TRUETYPE_FONT, in);
            map_fonts.put(path, f);
            return f;
        } catch (Exception e) {
            return null;
        }
    }
}
