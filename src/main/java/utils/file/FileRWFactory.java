/*
 * Lazily created single factory that builds FileR readers and FileW writers for a path, optionally
 * with an encoding, and hands back only those whose file actually opened. Each method follows the
 * same path: construct, check isReady, and return null. Null comes back both for a not-ready
 * instance and for any exception raised while constructing; only the exception case is logged
 * here.
 */
package utils.file;

import java.util.logging.Level;
import java.util.logging.Logger;

public class FileRWFactory {

    private static FileRWFactory instance;

    private FileRWFactory() {
    }

    /**
     * Synchronized so concurrent first calls share one instance rather than each creating its own.
     */
    public static synchronized FileRWFactory getInstance() {
        if (instance == null) {
            instance = new FileRWFactory();
        }

        return instance;
    }

    /**
     * Returns null for a null or blank path or for a file that can't be opened for reading; the
     * reader's own log records the cause.
     */
    public FileR creaFileLettura(final String path) {
        try {
            FileR frw = new FileR(path);

            if (!frw.isReady()) {
                return null;
            }

            return frw;
        } catch (Exception e) {
            Logger.getLogger(FileRWFactory.class.getName()).log(Level.SEVERE, "Errore lettura file", e);

            return null;
        }

    }

    /**
     * Opening the writer creates or truncates the file at path, so a non-null result means any
     * previous content is already gone.
     */
    public FileW creaFileScrittura(final String path) {
        try {
            FileW frw = new FileW(path);

            if (!frw.isReady()) {
                return null;
            }

            return frw;
        } catch (Exception e) {
            Logger.getLogger(FileRWFactory.class.getName()).log(Level.SEVERE, "Errore scrittura file", e);

            return null;
        }
    }

    public FileR creaFileLettura(final String path, final String codifica) {
        try {
            FileR frw = new FileR(path, codifica);

            if (!frw.isReady()) {
                return null;
            }

            return frw;
        } catch (Exception e) {
            Logger.getLogger(FileRWFactory.class.getName()).log(Level.SEVERE, "Errore lettura file", e);

            return null;
        }

    }

    public FileW creaFileScrittura(final String path, final String codifica) {
        try {
            FileW frw = new FileW(path, codifica);

            if (!frw.isReady()) {
                return null;
            }

            return frw;
        } catch (Exception e) {
            Logger.getLogger(FileRWFactory.class.getName()).log(Level.SEVERE, "Errore scrittura file", e);

            return null;
        }
    }

       /**
        * Same as the two-argument reader method with the encoding fixed to "UTF-8".
        */
       public FileR creaFileLetturaUTF8(final String path) {
        try {
            FileR frw = new FileR(path,"UTF-8");

            if (!frw.isReady()) {
                return null;
            }

            return frw;
        } catch (Exception e) {
            Logger.getLogger(FileRWFactory.class.getName()).log(Level.SEVERE, "Errore lettura file", e);

            return null;
        }

    }

    public FileW creaFileScritturaUTF8(final String path) {
        try {
            FileW frw = new FileW(path,"UTF-8");

            if (!frw.isReady()) {
                return null;
            }

            return frw;
        } catch (Exception e) {
            Logger.getLogger(FileRWFactory.class.getName()).log(Level.SEVERE, "Errore scrittura file", e);

            return null;
        }
    }
}
