/*
 * Drives FileChooser's open, save and folder dialogs as a user would. Each opening call runs on
 * the Swing thread inside a FutureTask, because the modal dialog blocks until it closes; the test
 * thread polls for the shown dialog, then acts on it through invokeAndWait. Before acting, scegli
 * records the dialog's current folder and preselected file, so each test can check how the dialog
 * was opened as well as what it returned.
 */
package utils.graphics;

import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Le finestre di scelta file, guidate da un altro thread come farebbe l'utente. */
public class FileChooserTest {

    @Rule
    public TemporaryFolder cartella = new TemporaryFolder();

    /**
     * Written on the Swing thread inside invokeAndWait and read by the test afterwards; they keep
     * the values of the most recent scegli call.
     */
    private File cartellaIniziale;
    private File preselezionato;

    /** Apre la finestra sul thread di Swing, aspetta che compaia e vi esegue l'azione dell'utente. */
    private String scegli(Callable<String> apri, Consumer<JFileChooser> azione) throws Exception {
        // The FutureTask carries the chooser's return value, or its exception, from the Swing
        // thread back to get below.
        FutureTask<String> scelta = new FutureTask<>(apri);
        SwingUtilities.invokeLater(scelta);
        JFileChooser fc = null;
        // Checks every 50 ms, up to 200 times or about ten seconds, and takes the first showing
        // JDialog, whose first content component is expected to be the chooser.
        for (int i = 0; fc == null && i < 200; i++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows())
                if (w.isShowing() && w instanceof JDialog)
                    fc = (JFileChooser) ((JDialog) w).getContentPane().getComponent(0);
        }
        // The lambda below needs an effectively final copy of fc.
        JFileChooser trovato = fc;
        SwingUtilities.invokeAndWait(() -> {
            cartellaIniziale = trovato.getCurrentDirectory();
            preselezionato = trovato.getSelectedFile();
            azione.accept(trovato);
        });
        // Waits at most ten seconds for the dialog to close and the call to return; a timeout
        // throws and fails the test.
        return scelta.get(10, TimeUnit.SECONDS);
    }

    /**
     * Selecting the file and then approving matches a user typing a name and pressing the confirm
     * button.
     */
    private static Consumer<JFileChooser> approva(File f) {
        return fc -> {
            fc.setSelectedFile(f);
            fc.approveSelection();
        };
    }

    @Test
    public void openFileChooser() throws Exception {
        File dir = cartella.getRoot();
        File file = cartella.newFile("a.txt");
        assertEquals(file.getAbsolutePath(), scegli(() -> FileChooser.openFileChooser(null, dir.getPath()), approva(file)));
        // The folder passed by path is the one the dialog opens on.
        assertEquals(dir, cartellaIniziale);
        // Un file che non esiste non è accettato.
        assertNull(scegli(() -> FileChooser.openFileChooser(null, dir.getPath()), approva(new File(dir, "no.txt"))));
        assertNull(scegli(() -> FileChooser.openFileChooser(null, dir.getPath()), JFileChooser::cancelSelection));
        // Il file proposto è già selezionato.
        assertEquals(file.getAbsolutePath(), scegli(() -> FileChooser.openFileChooser(null, null, file.getPath()), JFileChooser::approveSelection));
        assertEquals(file, preselezionato);
        assertEquals(file.getAbsolutePath(), scegli(() -> FileChooser.openFileChooser(null, file), JFileChooser::approveSelection));
    }

    @Test
    public void saveFileChooser() throws Exception {
        File dir = cartella.getRoot();
        File nuovo = new File(dir, "nuovo.txt");
        assertEquals(nuovo.getAbsolutePath(), scegli(() -> FileChooser.saveFileChooser(null, dir.getPath()), approva(nuovo)));
        assertEquals(dir, cartellaIniziale);
        // Cancel gives null even when a file was proposed.
        assertNull(scegli(() -> FileChooser.saveFileChooser(null, dir.getPath(), nuovo), JFileChooser::cancelSelection));
        assertEquals(nuovo, preselezionato);
    }

    @Test
    public void openDirChooser() throws Exception {
        File dir = cartella.newFolder("sotto");
        assertEquals(dir.getAbsolutePath(), scegli(() -> FileChooser.openDirChooser(null, cartella.getRoot().getPath()), approva(dir)));
        assertEquals(cartella.getRoot(), cartellaIniziale);
        // Un file non è una cartella.
        File file = cartella.newFile("a.txt");
        // A null start folder still opens a dialog; the approved plain file is rejected.
        assertNull(scegli(() -> FileChooser.openDirChooser(null, null), approva(file)));
        assertNull(scegli(() -> FileChooser.openDirChooser(null, null), JFileChooser::cancelSelection));
    }
}
