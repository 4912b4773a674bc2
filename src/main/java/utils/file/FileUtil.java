/*
 * Static helpers that move a whole file in one call. Text is written or read through
 * FileRWFactory, FileW and FileR, while objects go through Java serialization on raw file streams.
 * The methods log failures and report them as false or null rather than throwing.
 */
package utils.file;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FileUtil {

    public static boolean scriviStringaSuFile(final String testo, final String file) {
        return scriviStringaSuFile(testo, file, "UTF8");
    }

    /**
     * Returns false for null text, a null or blank path, a file that can't be opened, or a write or
     * close that fails. The file is closed after the single write.
     */
    public static boolean scriviStringaSuFile(final String testo, final String file, final String codifica) {
        if (testo != null && file != null && !file.trim().equalsIgnoreCase("")) {
            try {
                FileW writer = FileRWFactory.getInstance().creaFileScrittura(file, codifica);

                if (writer == null) {
                    return false;
                }

                boolean scritto = writer.scriviStringa(testo);
                scritto &= writer.chiudi();

                return scritto;
            } catch (Throwable t) {
                Logger.getLogger(FileUtil.class.getName()).log(Level.SEVERE, "Errore nell'apertura del file " + file + " per la lettura ", t);

                return false;
            }
        } else {
            return false;
        }
    }

    public static StringBuffer leggiStringaDaFile(final String file) {
        return leggiStringaDaFile(file, "UTF8");
    }

    /**
     * Returns null for a blank path, an unopenable file or an unexpected exception; an empty file
     * gives an empty buffer, not null.
     */
    public static StringBuffer leggiStringaDaFile(final String file, final String codifica) {
        if (file != null && !file.trim().equalsIgnoreCase("")) {
            FileR lettura = FileRWFactory.getInstance().creaFileLettura(file, codifica);

            if (lettura == null) {
                return null;
            }

            StringBuffer risultato = new StringBuffer();

            try {
                String s = lettura.leggiStringa();

                // Each line gets "\n" appended. A file holding "a\r\nb" with no final newline
                // comes back as "a\nb\n": terminators are normalised and one is always added at
                // the end.
                while (s != null) {
                    risultato.append(s + "\n");
                    s = lettura.leggiStringa();
                }

                lettura.chiudi();

                return risultato;
            } catch (Exception ex) {
                Logger.getLogger(FileUtil.class.getName()).log(Level.SEVERE, "Errore  nella lettura del file", ex);
            }
        } else {
            return null;
        }

        return null;
    }

    /**
     * Serializes o into file, replacing its content. An object that isn't serializable makes
     * writeObject throw an IOException, which turns into a logged false.
     */
    public static boolean scriviOggettoSuFile(final String file, final Object o) {
        if (o != null && file != null && !file.trim().equalsIgnoreCase("")) {
            ObjectOutputStream oos = null;

            try {
                oos = new ObjectOutputStream(new FileOutputStream(file));
                oos.writeObject(o);
                oos.close();
            } catch (IOException ex) {
                Logger.getLogger(FileUtil.class.getName()).log(Level.SEVERE, "Errore nella scrittura dell'oggetto " + o.toString() + " su file", ex);

                return false;
            } finally {
                try {
                    if (oos != null) {
                        oos.close();
                    }
                } catch (IOException ex) {
                    Logger.getLogger(FileUtil.class.getName()).log(Level.SEVERE, "Errore nella scrittura dell'oggetto " + o.toString() + " su file", ex);
                }
            }

            return true;
        }

        return false;
    }

    /**
     * Reads the first serialized object from file. A missing file, a bad stream or a class not on
     * the classpath yields null, as does a failing close.
     */
    public static Object leggiOggettoDaFile(final String file) {
        if (file != null && !file.trim().equalsIgnoreCase("")) {
            ObjectInputStream ois = null;
            FileInputStream fis = null;
            Object result = null;

            try {
                fis = new FileInputStream(file);
                ois = new ObjectInputStream(fis);
                result = ois.readObject();
                ois.close();
            } catch (Exception ex) {
                Logger.getLogger(FileUtil.class.getName()).log(Level.SEVERE, "Errore nella lettura dell'oggetto dal file", ex);
                result = null;
            } finally {
                try {
                    if (ois != null) {
                        ois.close();
                    } else if (fis != null) {
                        fis.close();
                    }
                } catch (IOException ex) {
                    Logger.getLogger(FileUtil.class.getName()).log(Level.SEVERE, null, ex);

                    return null;
                }
            }

            return result;
        }

        return null;
    }
}
