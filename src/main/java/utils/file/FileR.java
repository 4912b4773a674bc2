/*
 * Wraps a line reader over one file. A constructor opens the file at once and records in ready
 * whether that worked. Callers then pull lines with leggiStringa until it returns null, and
 * release the stream with chiudi. FileRWFactory, in the same package, builds instances and
 * discards any that are not ready.
 */
package utils.file;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FileR {

    private static Logger logger = Logger.getLogger(FileR.class.getName());
    private BufferedReader br;
    private boolean ready;
    private String path;
    private String codifica = FileR.CODIFICA_UTF8;
    public static String CODIFICA_UTF8 = "UTF8";

    protected FileR(final String file) {
        this.path = file;
        this.ready = istanziaFileLetturaS(file);
    }

    
    protected FileR(final String file, final String codifica) {
        this.path = file;
        if (codifica != null && codifica.trim().length() > 0) {
            this.codifica = codifica;
        }
        this.ready = istanziaFileLetturaS(file);
    }

    protected boolean isReady() {
        return ready;
    }

    public void chiudi() {
        if (br != null) {
            try {
                br.close();
            } catch (IOException ex) {
                logger.log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Opens the file in codifica and stores the reader in br. Returns false and leaves br null when
     * the path is null or blank, the file can't be opened or the encoding is unknown, logging each
     * case.
     */
    private boolean istanziaFileLetturaS(final String file) {
        if (file != null && !file.trim().equalsIgnoreCase("")) {
            try {
                br = new BufferedReader(new InputStreamReader(new FileInputStream(file), codifica));

                return true;
            } catch (IOException ex) {
                Logger.getLogger(FileR.class.getName()).log(Level.SEVERE, "Errore nell'apertura del file " + file + " per la lettura ", ex);

                return false;

            }

        } else {
            Logger.getLogger(FileR.class.getName()).log(Level.WARNING, "Nome file non valido:" + file);
        }

        return false;
    }

    /**
     * Returns the next line without its terminator. Returns null at end of file, after a logged
     * read error, or when no reader was opened, so the result alone can't tell these apart.
     */
    public String leggiStringa() {
        if (br == null) {
            return null;
        }

        try {
            return br.readLine();
        } catch (IOException ex) {
            Logger.getLogger(FileR.class.getName()).log(Level.SEVERE, "Errore nella lettura del file " + path, ex);
        }

        return null;
    }
}
