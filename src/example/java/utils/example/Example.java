/*
 * Short example of the library as a caller uses it: a text file written and read back with
 * FileUtil, a folder zipped with Zipper, and a query run through a Database class (DatabaseODBC,
 * here served by the ODBC stand-in under stubs/).
 */
package utils.example;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

import net.lingala.zip4j.core.ZipFile;
import utils.file.FileUtil;
import utils.file.zip.Zipper;
import utils.persistence.Database;
import utils.persistence.DatabaseODBC;

public class Example {

    public static void main(String[] args) throws Exception {
        File cartella = new File("target/esempio");
        cartella.mkdirs();
        String file = new File(cartella, "saluto.txt").getPath();

        FileUtil.scriviStringaSuFile("Ciao, città!", file);
        System.out.println("Letto dal file: " + FileUtil.leggiStringaDaFile(file).toString().trim());

        ArrayList<File> cartelle = new ArrayList<File>();
        cartelle.add(cartella);
        new File("target/esempio.zip").delete();
        ZipFile zip = Zipper.zipFilesInFolder(cartelle, "target/esempio.zip");
        System.out.println("Zip creato: " + zip.getFile() + " con " + zip.getFileHeaders().size() + " voci");

        Database db = new DatabaseODBC("esempio", "sa", "");
        db.connetti();
        db.eseguiAggiornamento("CREATE TABLE citta (nome VARCHAR(40))");
        db.eseguiAggiornamento("INSERT INTO citta VALUES ('Roma'), ('Milano')");
        Vector righe = db.eseguiQuery("SELECT nome FROM citta ORDER BY nome");
        for (Object riga : righe) {
            System.out.println("Citta: " + ((String[]) riga)[0]);
        }
        db.disconnetti();
    }
}
