/*
 * Builds two temporary folders holding one file each, zips both through Zipper, and reads the
 * archive back with java.util.zip to check the entry names and one entry's content.
 */
package utils.file.zip;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipperTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void zipHoldsTheFilesOfEachFolder() throws Exception {
        File a = dir.newFolder("a");
        File b = dir.newFolder("b");
        Files.write(new File(a, "uno.txt").toPath(), "uno".getBytes("UTF-8"));
        Files.write(new File(b, "due.txt").toPath(), "due".getBytes("UTF-8"));
        String zip = new File(dir.getRoot(), "out.zip").getPath();

        Zipper.zipFilesInFolder(new ArrayList<>(Arrays.asList(a, b)), zip);

        List<String> nomi = new ArrayList<>();
        try (ZipFile letto = new ZipFile(zip)) {
            for (ZipEntry e : Collections.list(letto.entries())) {
                // Folder entries are skipped so that only file entries are compared, whether or
                // not the archive holds separate folder entries.
                if (!e.isDirectory()) {
                    nomi.add(e.getName());
                }
            }
            // Entry names carry the source folder's name as prefix, so the file from folder b is
            // found as "b/due.txt".
            assertEquals("due", new String(letto.getInputStream(letto.getEntry("b/due.txt")).readAllBytes(), "UTF-8"));
        }
        // Sorting makes the check independent of the order in which entries were written.
        Collections.sort(nomi);
        assertEquals(Arrays.asList("a/uno.txt", "b/due.txt"), nomi);
    }
}
