/*
 * Checks that ResourceManager, Risorse and ResourceJar load images and fonts in two ways: from
 * files relative to the working directory, and from a Jar built during the test. For the Jar case,
 * a class is loaded through an isolated class loader and an instance is handed to the managers, so
 * lookups resolve inside that class's package in the Jar. Later calls switch the path and finally
 * fall back to the test's own class path. Settings made by one static call, such as inizialize,
 * setJarFile or risorse_object, carry into the next call, so the order of calls within each test
 * matters.
 */
package utils.resource;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Immagini e font da una cartella di lavoro e da un Jar costruito qui. */
public class ResourceManagerTest {

    /** Classe caricata dal Jar: le sue risorse si cercano nel Jar. */
    public static class Segnaposto {
    }

    /**
     * Both tests read this fixed system path, so they need the DejaVu Sans font installed there.
     */
    private static final String FONT = "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf";

    // ResourceFile cerca i file relativi alla cartella di lavoro.
    @Rule
    public TemporaryFolder cartella = TemporaryFolder.builder().parentFolder(new File("target")).build();

    /**
     * Encodes a blank RGB image of the given size, so the width or height read back shows which
     * file was loaded.
     */
    private static byte[] png(int larghezza, int altezza) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(larghezza, altezza, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    private static void aggiungi(JarOutputStream jar, String nome, byte[] dati) throws Exception {
        // Each entry must be closed before the next putNextEntry; otherwise the data of two
        // entries would run together.
        jar.putNextEntry(new JarEntry(nome));
        jar.write(dati);
        jar.closeEntry();
    }

    @Test
    public void daFile() throws Exception {
        Files.write(new File(cartella.getRoot(), "img.png").toPath(), png(7, 5));
        Files.copy(Paths.get(FONT), new File(cartella.getRoot(), "font.ttf").toPath());
        // This path is relative to the working directory, which matches the folder having been
        // created under target.
        String dir = "target/" + cartella.getRoot().getName() + "/";

        ResourceManager.inizialize(this);
        ImageIcon icona = ResourceManager.getImageIcon(dir + "img.png");
        assertEquals(7, icona.getIconWidth());
        assertEquals(5, icona.getIconHeight());
        assertEquals("DejaVu Sans", ResourceManager.getFont(dir + "font.ttf").getFamily());
        // In non-Jar mode, Risorse resolves the same relative path as ResourceManager.
        Risorse.setNoJarFile();
        assertEquals(5, Risorse.getImage(dir + "img.png").getIconHeight());
    }

    @Test
    public void daJar() throws Exception {
        File file = cartella.newFile("risorse.jar");
        try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(file));
                InputStream classe = Segnaposto.class.getResourceAsStream("ResourceManagerTest$Segnaposto.class")) {
            // The entry path mirrors the package, so the loader can find the class and its
            // resources sit beside it in utils/resource/.
            aggiungi(jar, "utils/resource/ResourceManagerTest$Segnaposto.class", classe.readAllBytes());
            aggiungi(jar, "utils/resource/img.png", png(7, 5));
            aggiungi(jar, "utils/resource/font.ttf", Files.readAllBytes(Paths.get(FONT)));
            // A 3x2 image with the same name under another folder, so the width tells the two
            // apart.
            aggiungi(jar, "immagini/img.png", png(3, 2));
        }
        // A null parent means the loader sees only the Jar, so Segnaposto and its resources come
        // from the Jar rather than the test class path.
        try (URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, null)) {
            Object o = loader.loadClass(Segnaposto.class.getName()).getDeclaredConstructor().newInstance();

            ResourceManager.inizialize(o);
            assertEquals(7, ResourceManager.getImageIcon("img.png").getIconWidth());
            assertEquals(5, ResourceManager.getImageIcon("img.png").getIconHeight());
            assertEquals("DejaVu Sans", ResourceManager.getFont("font.ttf").getFamily());
            // A missing resource gives null rather than an exception, both for images and for
            // fonts.
            assertNull(ResourceManager.getImageIcon("manca.png"));
            assertNull(ResourceManager.getFont("manca.ttf"));
            Risorse.impostaRisorsa(o);
            Risorse.setJarFile();
            assertEquals(7, Risorse.getImage("img.png").getIconWidth());

            // Stesso nome sotto un altro percorso: l'immagine gia' caricata viene scartata.
            ResourceManager.inizialize("immagini");
            // A width of 3 shows that the cached 7-wide image was dropped and immagini/img.png was
            // loaded.
            assertEquals(3, ResourceManager.getImageIcon("img.png").getIconWidth());

            // Da file, img.png non c'e' nella cartella di lavoro.
            ResourceManager.inizializeForFile(getClass());
            // -1 is the width ImageIcon reports when its image failed to load, so an icon is still
            // returned here, not null.
            assertEquals(-1, ResourceManager.getImageIcon("img.png").getIconWidth());
        }
        // Senza oggetto, gia' la prima ricerca usa il pacchetto utils.resource del class path.
        ResourceJar.risorse_object = null;
        ResourceJar.setJarFile();
        // A width of 4 means the image comes from the utils/resource img.png on the test class
        // path, not from the Jar.
        assertEquals(4, ResourceJar.getImage("img.png").getIconWidth());
        Risorse.impostaPath("immagini");
        Risorse.risorse_object = null;
        // Even with the path set to immagini, clearing the object yields the same 4-wide image.
        assertEquals(4, Risorse.getImage("img.png").getIconWidth());
    }
}
