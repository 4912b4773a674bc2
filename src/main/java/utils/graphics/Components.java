/*
 * Static helpers for Swing windows. One walks a component tree recursively and gives a font to
 * labels, text fields and buttons. The others iconify, maximize or centre a component on the
 * default screen and log an INFO message.
 */
package utils.graphics;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Toolkit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class Components {
	private static Logger logger = Logger.getLogger(Components.class.getName());
	/**
	 * Changes fonts of different java swing components within a container.
	 * @param parent The parent Component called. Most often, this will be a JFrame, a JPanel comprising several components, etc..
	 * @param newFont The font the component will have after the operation
	 */
	public static void setFonts(Component parent, Font newFont) {		
		// A matched component gets the font and the recursion stops there. JLabel and the button
		// classes are also Containers, so any children they hold are not visited.
		if (	parent instanceof JLabel ||
				parent instanceof JTextArea ||
				parent instanceof JTextField ||
				parent instanceof JButton ||
				parent instanceof JMenuItem ||
				parent instanceof AbstractButton
				) {
			parent.setFont(newFont);
		}
		else if ((parent instanceof Container) || (parent instanceof JMenu)) {
			// Every other Container is walked child by child, depth first. A component that is
			// neither matched nor a Container is left unchanged.
			Component[] c = ((Container)parent).getComponents();
			for(int i=0; i<c.length; i++) {
				Component component = c[i];
				setFonts(component, newFont);
			}
		}
	}
	
	/**
	 * Minimizza  il componente
	 * @param f
	 */
	public static void riduciAIcona(JFrame f) {
		f.setExtendedState(JFrame.ICONIFIED);
		logger.log(Level.INFO, "Il componente è stato minimizzato");
	}

	/**
	 * Estende il componente alla dimensione massima consentita dal monitor
	 * @param f
	 */
	public static void estendiFrameAlMax(JFrame f) {
		// The frame is first sized to the whole default screen and then asked to maximize both
		// ways. On a 1920x1080 screen, setSize receives 1920 and 1080.
		int x=(int)Toolkit.getDefaultToolkit().getScreenSize().getWidth();
		int y=(int)Toolkit.getDefaultToolkit().getScreenSize().getHeight();
		f.setSize(x, y);
		f.setExtendedState(JFrame.MAXIMIZED_BOTH);
		logger.log(Level.INFO, "Il componente è stato esteso");
	}

	/**
	 * Accentra il componente nel monitor
	 * @param f
	 */
	public static void accentra(Component f) {
		// Centring uses the component's current size. On a 1920-wide screen an 800-wide component
		// gets x = (1920-800)/2 = 560. A component wider than the screen gets a negative x.
		double x=(Toolkit.getDefaultToolkit().getScreenSize().getWidth()-f.getSize().getWidth())/2;
		double y=(Toolkit.getDefaultToolkit().getScreenSize().getHeight()-f.getSize().getHeight())/2;
		f.setLocation((int)x, (int)y);
		logger.log(Level.INFO, "Il componente è stato centrato nello schermo");
	}

}
