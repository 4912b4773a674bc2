/*
 * Exercises the Components helpers on a real JFrame: a font pushed through the content pane and
 * the menu bar, the iconified and maximized states, and centering a component on the screen.
 */
package utils.graphics;

import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Test;

/** Aiuti per le finestre, sotto Xvfb. */
public class ComponentsTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own frame, disposed in
     * chiudi.
     */
    private final JFrame frame = new JFrame();

    @After
    public void chiudi() {
        frame.dispose();
    }

    @Test
    public void setFontsRaggiungeTuttoLAlbero() {
        JPanel interno = new JPanel();
        JTextArea area = new JTextArea();
        interno.add(area);
        JLabel etichetta = new JLabel("a");
        // The label sits directly in the frame, the text area one panel deeper and the menu in the
        // menu bar, so a single setFonts call has to reach all three branches of the tree.
        frame.add(etichetta, "North");
        frame.add(interno);
        JMenu menu = new JMenu("m");
        frame.setJMenuBar(new JMenuBar());
        frame.getJMenuBar().add(menu);
        Font font = new Font(Font.SERIF, Font.BOLD, 31);
        Components.setFonts(frame, font);
        assertEquals(font, etichetta.getFont());
        assertEquals(font, area.getFont());
        assertEquals(font, menu.getFont());
    }

    @Test
    public void riduciEdEstendi() {
        Components.riduciAIcona(frame);
        assertEquals(JFrame.ICONIFIED, frame.getExtendedState());
        Components.estendiFrameAlMax(frame);
        // Maximizing is expected to give the frame exactly the screen size, not only the
        // MAXIMIZED_BOTH state.
        assertEquals(Toolkit.getDefaultToolkit().getScreenSize(), frame.getSize());
        assertEquals(JFrame.MAXIMIZED_BOTH, frame.getExtendedState());
    }

    @Test
    public void accentra() {
        JButton bottone = new JButton();
        bottone.setSize(200, 100);
        Components.accentra(bottone);
        Dimension schermo = Toolkit.getDefaultToolkit().getScreenSize();
        // On a 1024x768 screen a 200x100 button must land at (412, 334), that is (1024-200)/2 and
        // (768-100)/2.
        assertEquals(new Point((schermo.width - 200) / 2, (schermo.height - 100) / 2), bottone.getLocation());
    }
}
