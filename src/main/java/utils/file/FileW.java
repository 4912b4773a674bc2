/*
 * Wraps a character writer over one file. A constructor creates or truncates the file at once and
 * records in ready whether that worked. Callers then write text with scriviStringa or
 * scriviStringaNL and must call chiudi to flush and release it. Instances come from FileRWFactory,
 * which drops any that are not ready.
 */
package utils.file;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FileW {

    private Writer pw;
    private boolean ready;
    private String codifica = FileW.CODIFICA_UTF8;
    public static String CODIFICA_UTF8 = "UTF8";

    
    protected FileW(final String file) {
        this.ready = istanziaFileScritturaS(file);
    }

    /**
     * A null or blank encoding leaves the default in codifica.
     */
    protected FileW(final String file, final String codifica) {
        if (codifica != null && codifica.trim().length() > 0) {
            this.codifica = codifica;
        }

        this.ready = istanziaFileScritturaS(file);
    }

    protected boolean isReady() {
        return ready;
    }

    /**
     * Flushes before closing so buffered text reaches the file, and closes even when the flush
     * fails; does nothing when no file was opened. Returns false when the flush or close fails.
     */
    public boolean chiudi() {
        if (pw != null) {
            try {
                try {
                    pw.flush();
                } finally {
                    pw.close();
                }
            } catch (IOException ex) {
                Logger.getLogger(FileW.class.getName()).log(Level.SEVERE, null, ex);

                return false;
            }
        }

        return true;
    }

    private boolean istanziaFileScritturaS(final String file) {
        if (file != null && !file.trim().equalsIgnoreCase("")) {
            try {
                pw = new OutputStreamWriter(new FileOutputStream(file), codifica);

                return true;
            } catch (IOException ex) {
                Logger.getLogger(FileR.class.getName()).log(Level.SEVERE, "Errore nell'apertura del file " + file + " per la scrittura", ex);
            }
        }

        return false;
    }

    /**
     * Writes the text after passing it through codifica, adding no line terminator. Returns false
     * when no file is open or writing fails.
     */
    public boolean scriviStringa(final String stringa) {
        try {
            if (pw == null) {
                return false;
            }

            pw.write(codifica(stringa));

            return true;
        } catch (Exception e) {
            Logger.getLogger(FileW.class.getName()).log(Level.SEVERE, null, e);
        }

        return false;
    }

    /**
     * Unlike scriviStringa, writes the text as given, followed by "\n".
     */
    public boolean scriviStringaNL(final String stringa) {
        try {
            if (pw == null) {
                return false;
            }

            pw.write(stringa + "\n");

            return true;
        } catch (Exception e) {
            Logger.getLogger(FileW.class.getName()).log(Level.SEVERE, null, e);
        }

        return false;
    }

    /**
     * Passes the string's UTF-8 bytes to UnicodeUtil.convert and builds a string from the UTF-8
     * result, so the text reaches the writer unchanged and the writer encodes it in codifica. Any
     * exception, including one from a null argument, is logged and gives null.
     */
    private String codifica(String stringa) {
        try {
            return new String(UnicodeUtil.convert(stringa.getBytes("UTF-8"), "UTF-8"), "UTF-8");
        } catch (Exception ex) {
            Logger.getLogger(FileW.class.getName()).log(Level.SEVERE, null, ex);
        }

        return null;
    }

    public String getCodifica() {
        return codifica;
    }

    public void setCodifica(final String codifica) {
        this.codifica = codifica;
    }
}
