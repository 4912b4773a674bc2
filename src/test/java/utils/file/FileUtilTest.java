/*
 * Checks FileUtil round trips: text written and read in two encodings, a serialized list written
 * and read back, and the null or false results for a missing file, a missing parent folder and a
 * full device.
 */
package utils.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilTest {

    /**
     * The accented letters take different bytes in UTF-8 and Latin-1, so the byte comparison in
     * roundTrip catches a wrong encoding, and the newline shows how lines come back.
     */
    private static final String TESTO = "àèìòù\nperché";

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private void roundTrip(String codifica, String charset) throws Exception {
        String file = new File(dir.getRoot(), codifica + ".txt").getPath();
        assertTrue(FileUtil.scriviStringaSuFile(TESTO, file, codifica));
        // codifica is the name handed to FileUtil ("UTF8" is a Java alias), while charset is the
        // standard name used to build the expected bytes.
        assertArrayEquals(TESTO.getBytes(charset), Files.readAllBytes(new File(file).toPath()));
        // Reading appends a newline after the last line too, so "àèìòù\nperché" comes back as
        // "àèìòù\nperché\n".
        assertEquals(TESTO + "\n", FileUtil.leggiStringaDaFile(file, codifica).toString());
    }

    @Test
    public void textRoundTripsInUtf8AndLatin1() throws Exception {
        roundTrip("UTF8", "UTF-8");
        roundTrip("ISO-8859-1", "ISO-8859-1");
    }

    @Test
    public void objectRoundTrips() {
        String file = new File(dir.getRoot(), "lista.ser").getPath();
        ArrayList<String> lista = new ArrayList<>(Arrays.asList("uno", "due"));
        assertTrue(FileUtil.scriviOggettoSuFile(file, lista));
        assertEquals(lista, FileUtil.leggiOggettoDaFile(file));
    }

    @Test
    public void missingFileReadsAsNullAndUnwritablePathAsFalse() {
        String mancante = new File(dir.getRoot(), "mancante.txt").getPath();
        assertNull(FileUtil.leggiStringaDaFile(mancante));
        assertNull(FileUtil.leggiOggettoDaFile(mancante));
        // The two parent folders do not exist, so both writers must report false.
        String inaccessibile = new File(dir.getRoot(), "nessuna/cartella/file.txt").getPath();
        assertFalse(FileUtil.scriviStringaSuFile("x", inaccessibile));
        assertFalse(FileUtil.scriviOggettoSuFile(inaccessibile, "x"));
        // A full disk fails the write itself for a long text and the final flush for a short one.
        assertFalse(FileUtil.scriviStringaSuFile("x".repeat(20000), "/dev/full"));
        assertFalse(FileUtil.scriviStringaSuFile("x", "/dev/full"));
    }
}
