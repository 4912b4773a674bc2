/*
 * Switches the Swing look and feel of a component tree and builds menus that let the user switch
 * it at run time. The named setters first look the class up in UIManager's installed list. They
 * then go through one private helper, which calls UIManager.setLookAndFeel, logs any failure and
 * refreshes the tree. The menu builders attach small listener classes that hold the target
 * component and call back into those helpers when an item is chosen. Substance skins are handled
 * separately, through SubstanceLookAndFeel.setSkin followed by a repaint.
 */
package utils.graphics;

import java.awt.Component;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import org.pushingpixels.substance.api.SubstanceLookAndFeel;
import org.pushingpixels.substance.api.skin.SkinInfo;

public class LookAndFeel {
	private static Logger logger = Logger.getLogger(LookAndFeel.class.getName());
	/**
	 * Imposta il Look and Feel della piattaforma
	 * @param f
	 */
	public static  void setPlatformLookAndFeel(Component f) 
	{
		// The platform class is applied without the installed-list check that the named setters
		// use.
		String lf = UIManager.getSystemLookAndFeelClassName();
		setLookAndFeel(f,lf);
		SwingUtilities.updateComponentTreeUI(f);
		logger.log(Level.INFO, "Il componente ha Look and Feel Platform");
	}

	/**
	 * Imposta il Look and Feel non di piattaforma
	 * @param f
	 */
	public static  void setCrossPlatformLookAndFeel(Component f) 
	{
		String lf = UIManager.getCrossPlatformLookAndFeelClassName();
		setLookAndFeel(f,lf);
		SwingUtilities.updateComponentTreeUI(f);
		logger.log(Level.INFO, "Il componente ha Look and Feel CrossPlatform");
	}
	/**
	 * Imposta il Look and Feel
	 * @param f
	 * @param lf
	 */
	private static  void setLookAndFeel(Component f, String lf) 
	{
		// Every failure is logged at SEVERE and swallowed, so the previous look and feel stays in
		// force. The tree is refreshed in either case.
		try {
			// select the Look and Feel
			UIManager.setLookAndFeel(lf);
			logger.log(Level.INFO, "Il componente ha Look and Feel "+lf);

		} catch(ClassNotFoundException ex) {
			logger.log(Level.SEVERE, null, ex);

		} catch(InstantiationException ex) {
			logger.log(Level.SEVERE, null, ex);
		} catch(IllegalAccessException ex) {
			logger.log(Level.SEVERE, null, ex);
		} catch(UnsupportedLookAndFeelException ex) {
			logger.log(Level.SEVERE, null, ex);
		}
		// The refresh is needed because existing components keep the UI delegates of the old look
		// and feel until updateComponentTreeUI reinstalls them.
		SwingUtilities.updateComponentTreeUI(f);
	}


	/**
	 * Controlla se il Look and Feel è installato
	 * @param lf
	 */
	private static  boolean checkLookAndFeel(String lf) {
		boolean ok=false;
		UIManager.LookAndFeelInfo[] looks = UIManager.getInstalledLookAndFeels();
		
		// Compares exact class names against the installed list and stops at the first match. An
		// empty list or a null lf gives false.
		for (int i=0;i<looks.length;i++)
		{
			if (looks[i].getClassName().equals(lf))
			{
				ok=true;
				break;
			}

		}
		return ok;
	}

	/**
	 * Imposta il Look and Feel in stile Windows
	 * @param f
	 */
	public static boolean UIWindows(Component f) {
		boolean ok=false;
		
		// The class is applied only if it is installed. On a runtime without it, the method
		// returns false and changes nothing.
		String lf = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";


		ok=checkLookAndFeel(lf);
		if (ok){
			setLookAndFeel(f,lf);
			SwingUtilities.updateComponentTreeUI(f);
			logger.log(Level.INFO, "Il componente ha Look and Feel Windows");
		}

		return ok;
	}

	/**
	 *  Imposta il Look and Feel in stile Motif 
	 * @param f
	 */
	public static boolean UIMotif(Component f) {
		boolean ok=false;
		String lf = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";

		// Same check-then-apply pattern as UIWindows. The return value reports that the class is
		// installed, not that setLookAndFeel succeeded.
		ok=checkLookAndFeel(lf);
		if (ok){
			setLookAndFeel(f,lf);
			SwingUtilities.updateComponentTreeUI(f);
			logger.log(Level.INFO, "Il componente ha Look and Feel Motif");

		}


		return ok;
	}
	/**
	 *   Imposta il Look and Feel Nimbus 
	 * @param f
	 */
	public static boolean UINimbus(Component f) {
		boolean ok=false;
		
		String lf = "javax.swing.plaf.nimbus.NimbusLookAndFeel";

		ok=checkLookAndFeel(lf);
		if (ok){
			setLookAndFeel(f,lf);
			SwingUtilities.updateComponentTreeUI(f);
			logger.log(Level.INFO, "Il componente ha Look and Feel Nimbus");
		}

		return ok;
	}

	/**
	 * Aggiunge un menu per i Look and Feel selezionabili in esecuzione
	 * @param f
	 * @return
	 */
	public static boolean addLookAndFeelJMenuBar(JFrame f) {
		// Requires an existing JMenuBar. Without one nothing is built and false is returned.
		JMenuBar menu=f.getJMenuBar();
		
		if (menu==null){
			logger.log(Level.INFO, "Il JFrame non ha un JMenuBar -> non verrà aggiunto il menubar L&F");
			return false;
		}
		JMenu look=new JMenu("Look And Feel");
		
		JMenuItem windows=new JMenuItem("Windows");
		windows.addActionListener(new ActionListenerW(f));
		JMenuItem motif=new JMenuItem("Motif");
		motif.addActionListener(new ActionListenerM(f));

		look.add(windows);
		look.add(motif);

		menu.add(look);
	
		logger.log(Level.INFO, "E' stato aggiunta il menubar L&F");
		return true;
	}

	public static boolean addSubstanceLookAndFeelJMenuBar(JFrame f) {
		JMenuBar menu=f.getJMenuBar();
		
		// A missing bar is created here. It is installed on the frame only after the skin menu is
		// added, which is why getJMenuBar is checked a second time.
		if (menu==null)
			menu=new JMenuBar();
		
		JMenu look=new JMenu("Substance L&F");

		Map<String, SkinInfo> mappa= SubstanceLookAndFeel.getAllSkins();
		// One item is added per entry of getAllSkins, in the map's iteration order. Each listener
		// keeps the skin class name and the frame it repaints.
		Iterator<String> it=mappa.keySet().iterator();
		while (it.hasNext()){
			SkinInfo s=mappa.get(it.next());
			JMenuItem menuitem=new JMenuItem(s.getDisplayName());
			ActionListenerSubstance als=new ActionListenerSubstance(s.getClassName(),f);
			menuitem.addActionListener(als);
			look.add(menuitem);
		}
		
		
		menu.add(look);
		if (f.getJMenuBar()==null)
			f.setJMenuBar(menu);
		
		logger.log(Level.INFO, "E' stato aggiunta il menubar L&F Substance");
		return true;
	}



	/**
	 *  Imposta lo skin Substance alla posizione indicata fra quelli disponibili
	 * @param f
	 * @param selection
	 */
	public static boolean UISubstanceLookAndFeel(Component f, int selection) {
		
		// selection is a zero-based position in the key order of getAllSkins; for example, 2
		// applies the third skin visited. A negative or too-large value runs to the end of the
		// loop and returns false.
		Map<String, SkinInfo> mappa= SubstanceLookAndFeel.getAllSkins();
		Iterator<String> it=mappa.keySet().iterator();
		int i=0;
		while (it.hasNext()){
			SkinInfo s=mappa.get(it.next());
			if (i==selection){
				SubstanceLookAndFeel.setSkin(s.getClassName());
				f.repaint();
				return true;
			}

			i++;

		}
		
		return false;
	}

	/**
	 * Menu listener for a Substance skin. It sets the stored skin class and repaints the stored
	 * frame.
	 */
	static class ActionListenerSubstance implements ActionListener{
		String classe; JFrame f;
		public ActionListenerSubstance(String className,JFrame f){
			classe=className;
			this.f=f;
		}
		public void actionPerformed(ActionEvent e) {
			SubstanceLookAndFeel.setSkin(classe);
			f.repaint();
		}

	}
	/**
	 * Aggiunge  un menu per i Look and Feel installati in esecuzione
	 * @param f
	 */
	public static boolean addInstalledLookAndFeelMenuBar(JFrame f, JMenuBar menu) {
		
		// Items go into the caller's bar, which need not belong to the frame; the frame is only
		// the target of the listeners. A null bar returns false.
		if (menu!=null){
			JMenu look=new JMenu("Look And Feel");

			UIManager.LookAndFeelInfo[] looks = UIManager.getInstalledLookAndFeels();
			for (int i=0;i<looks.length;i++)
			{
				JMenuItem menuitem=new JMenuItem(looks[i].getName());
				ActionListenerLF alf=new ActionListenerLF(f,looks[i].getClassName());
				menuitem.addActionListener(alf);
				look.add(menuitem);

			}
			menu.add(look);
			logger.log(Level.INFO, "E' stato aggiunta il menubar Installed L&F");
			return true;
		}


		return false;
	}


	/**
	 * Aggiunge  un menu per i Look and Feel installati in esecuzione
	 * @param f Frame al quale aggiungere il menu
	 * @param menu MenuBar sul quale far comparire il menu
	 */
	public static boolean addInstalledLookAndFeelMenuBar(JFrame f, MenuBar menu) {

		// AWT counterpart of the JMenuBar overload, built from Menu and MenuItem.
		if (menu!=null){
			Menu look=new Menu("Look And Feel");

			UIManager.LookAndFeelInfo[] looks = UIManager.getInstalledLookAndFeels();
			for (int i=0;i<looks.length;i++)
			{
				MenuItem menuitem=new MenuItem(looks[i].getName());
				ActionListenerLF alf=new ActionListenerLF(f,looks[i].getClassName());
				menuitem.addActionListener(alf);
				look.add(menuitem);

			}
			menu.add(look);

			logger.log(Level.INFO, "E' stato aggiunta il menubar Installed L&F");

			return true;

		}


		return false;
	}


	/**
	 * Aggiunge  un menu per i Look and Feel installati in esecuzione
	 * @param f Frame al quale aggiungere il menu
	 */
	public static boolean addInstalledLookAndFeelMenuBar(JFrame f) {

		// The frame may carry a Swing JMenuBar, an AWT MenuBar or both. Each bar present gets its
		// own copy of the menu, and false is returned only when neither exists.
		JMenuBar menu=f.getJMenuBar();
		
		MenuBar menu2 =f.getMenuBar();

		if (menu==null && menu2==null)
			return false;

		if (menu!=null){
		JMenu look=new JMenu("Look And Feel");

				UIManager.LookAndFeelInfo[] looks = UIManager.getInstalledLookAndFeels();
				for (int i=0;i<looks.length;i++)
				{
					JMenuItem menuitem=new JMenuItem(looks[i].getName());
					ActionListenerLF alf=new ActionListenerLF(f,looks[i].getClassName());
					menuitem.addActionListener(alf);
					look.add(menuitem);

				}
				menu.add(look);
				// Returns here only when no AWT bar also needs the menu.
				if (menu2==null)
					return true;
		}
		if (menu2!=null){
			Menu look=new Menu("Look And Feel");

			UIManager.LookAndFeelInfo[] looks = UIManager.getInstalledLookAndFeels();
			for (int i=0;i<looks.length;i++)
			{
				MenuItem menuitem=new MenuItem(looks[i].getName());
				ActionListenerLF alf=new ActionListenerLF(f,looks[i].getClassName());
				menuitem.addActionListener(alf);
				look.add(menuitem);

			}
			menu2.add(look);
			return true;
		}

		logger.log(Level.INFO, "E' stato aggiunta il menubar Installed L&F");

			return true;
	}

	/**
	 * Listener that calls UIWindows on each action. If the Windows class is not installed, the UI
	 * is left unchanged.
	 */
	static class ActionListenerW implements ActionListener{
		Component c;
		public ActionListenerW(Component c){
			this.c=c;
		}
		public void actionPerformed(ActionEvent e) {
			UIWindows(c);
		}

	}
	static class ActionListenerM implements ActionListener{
		Component c;
		public ActionListenerM(Component c){
			this.c=c;
		}
		public void actionPerformed(ActionEvent e) {
			UIMotif(c);
		}

	}
	/**
	 * Generic menu listener that stores a component and a class name. When its item fires, it
	 * applies that look and feel through the private setter, without the installed-list check.
	 */
	static class ActionListenerLF implements ActionListener{
		Component c;
		String lf;
		public ActionListenerLF(Component c,String lf){
			this.c=c;this.lf=lf;
		}
		public void actionPerformed(ActionEvent e) {
			setLookAndFeel(c,lf);
		}

	}


}
