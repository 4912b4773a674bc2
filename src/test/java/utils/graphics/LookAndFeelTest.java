/*
 * Checks the LookAndFeel helpers that switch the Swing look and refresh a frame, and the menus
 * that let the user choose one: a fixed Windows/Motif menu, one item per installed look on both
 * the Swing and the AWT menu bar, and the Substance skins. Each test starts on the cross-platform
 * look with a frame holding one button, and every step runs on the Swing thread through edt.
 */
package utils.graphics;

import static org.junit.Assert.*;

import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.pushingpixels.substance.api.SubstanceLookAndFeel;
import org.pushingpixels.substance.api.skin.SkinInfo;

/** Look and feel e menu per sceglierlo, sotto Xvfb; tutto sul thread di Swing. */
public class LookAndFeelTest {

    /**
     * Compared with the class name of UIManager's current look, as returned by attuale.
     */
    private static final String MOTIF = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
    private static final String NIMBUS = "javax.swing.plaf.nimbus.NimbusLookAndFeel";

    /**
     * Like Runnable but allowed to throw, so UIManager calls and assertions can sit in the lambdas
     * passed to edt.
     */
    private interface Passo {
        void esegui() throws Exception;
    }

    private JFrame frame;
    private JButton bottone;

    /**
     * Runs the step on the Swing thread and waits; a checked exception is carried out in the
     * one-slot array and rethrown here, while other throwables reach the caller through
     * invokeAndWait's own InvocationTargetException.
     */
    private static void edt(Passo passo) throws Exception {
        Exception[] errore = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                passo.esegui();
            } catch (Exception e) {
                errore[0] = e;
            }
        });
        if (errore[0] != null)
            throw errore[0];
    }

    private static String attuale() {
        return UIManager.getLookAndFeel().getClass().getName();
    }

    /**
     * Linear search for the index of a class among the installed looks; a class that is not
     * installed runs past the end and throws ArrayIndexOutOfBoundsException.
     */
    private static int posizione(UIManager.LookAndFeelInfo[] installati, String classe) {
        int i = 0;
        while (!installati[i].getClassName().equals(classe))
            i++;
        return i;
    }

    @Before
    public void apri() throws Exception {
        edt(() -> {
            // Resetting here keeps each test independent of the look left by the previous one,
            // since UIManager's setting is global.
            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
            frame = new JFrame();
            bottone = new JButton("ok");
            frame.add(bottone);
        });
    }

    @After
    public void chiudi() throws Exception {
        edt(() -> frame.dispose());
    }

    @Test
    public void impostaLookAndFeelEAggiornaIComponenti() throws Exception {
        edt(() -> {
            assertTrue(LookAndFeel.UIMotif(frame));
            assertEquals(MOTIF, attuale());
            // Checks that the button's UI delegate was replaced, so the frame's component tree was
            // updated and not only UIManager.
            assertTrue(bottone.getUI().getClass().getName().contains("Motif"));
            assertTrue(LookAndFeel.UINimbus(frame));
            assertEquals(NIMBUS, attuale());
            LookAndFeel.setCrossPlatformLookAndFeel(frame);
            assertEquals(UIManager.getCrossPlatformLookAndFeelClassName(), attuale());
            // Switching to Motif first means the next call has a visible change to make.
            LookAndFeel.UIMotif(frame);
            LookAndFeel.setPlatformLookAndFeel(frame);
            assertEquals(UIManager.getSystemLookAndFeelClassName(), attuale());
            // Su Linux il Look and Feel Windows non c'è: nulla cambia.
            assertFalse(LookAndFeel.UIWindows(frame));
            assertEquals(UIManager.getSystemLookAndFeelClassName(), attuale());
        });
    }

    @Test
    public void menuLookAndFeel() throws Exception {
        edt(() -> {
            // Without a JMenuBar on the frame there is nowhere to add the menu, so the call
            // returns false.
            assertFalse(LookAndFeel.addLookAndFeelJMenuBar(frame));
            frame.setJMenuBar(new JMenuBar());
            assertTrue(LookAndFeel.addLookAndFeelJMenuBar(frame));
            JMenu menu = frame.getJMenuBar().getMenu(0);
            // The menu lists Windows first and Motif second, so item 1 is Motif.
            assertEquals("Windows", menu.getItem(0).getText());
            assertEquals("Motif", menu.getItem(1).getText());
            menu.getItem(1).doClick();
            assertEquals(MOTIF, attuale());
        });
    }

    @Test
    public void menuLookAndFeelInstallati() throws Exception {
        // Read before edt so the indexes can be used inside; the menus list items in this same
        // order, which is why an installed index also picks the menu item.
        UIManager.LookAndFeelInfo[] installati = UIManager.getInstalledLookAndFeels();
        int nimbus = posizione(installati, NIMBUS);
        int motif = posizione(installati, MOTIF);
        edt(() -> {
            assertFalse(LookAndFeel.addInstalledLookAndFeelMenuBar(frame));
            // The cast picks the JMenuBar overload; a null bar gives false.
            assertFalse(LookAndFeel.addInstalledLookAndFeelMenuBar(frame, (JMenuBar) null));
            JMenuBar barra = new JMenuBar();
            assertTrue(LookAndFeel.addInstalledLookAndFeelMenuBar(frame, barra));
            JMenu menu = barra.getMenu(0);
            assertEquals(installati.length, menu.getItemCount());
            assertEquals(installati[nimbus].getName(), menu.getItem(nimbus).getText());
            menu.getItem(nimbus).doClick();
            assertEquals(NIMBUS, attuale());

            // Con entrambe le barre sul frame, ognuna riceve il menu.
            frame.setJMenuBar(new JMenuBar());
            // An AWT MenuBar alongside the Swing one, so the helper must fill both.
            frame.setMenuBar(new MenuBar());
            assertTrue(LookAndFeel.addInstalledLookAndFeelMenuBar(frame));
            assertEquals(installati.length, frame.getJMenuBar().getMenu(0).getItemCount());
            Menu awt = frame.getMenuBar().getMenu(0);
            assertEquals(installati.length, awt.getItemCount());
            MenuItem voce = awt.getItem(motif);
            // AWT MenuItem has no doClick, so an ActionEvent is dispatched to it to run its
            // listener.
            voce.dispatchEvent(new ActionEvent(voce, ActionEvent.ACTION_PERFORMED, ""));
            assertEquals(MOTIF, attuale());
        });
    }

    @Test
    public void skinSubstance() throws Exception {
        // Skins in the map's iteration order, which the test expects LookAndFeel to use for its
        // indexes.
        SkinInfo[] skin = SubstanceLookAndFeel.getAllSkins().values().toArray(new SkinInfo[0]);
        edt(() -> {
            // Index 2 picks the third skin; an index equal to the skin count is out of range and
            // returns false.
            assertTrue(LookAndFeel.UISubstanceLookAndFeel(frame, 2));
            assertEquals(skin[2].getDisplayName(), SubstanceLookAndFeel.getCurrentSkin().getDisplayName());
            assertFalse(LookAndFeel.UISubstanceLookAndFeel(frame, skin.length));

            assertTrue(LookAndFeel.addSubstanceLookAndFeelJMenuBar(frame));
            JMenu menu = frame.getJMenuBar().getMenu(0);
            assertEquals(skin.length, menu.getItemCount());
            assertEquals(skin[0].getDisplayName(), menu.getItem(0).getText());
            menu.getItem(0).doClick();
            assertTrue(UIManager.getLookAndFeel() instanceof SubstanceLookAndFeel);
            assertEquals(skin[0].getDisplayName(), SubstanceLookAndFeel.getCurrentSkin().getDisplayName());
        });
    }
}
