/*
 * Opens modal JFileChooser dialogs to pick a directory, an existing file or a save target, and
 * returns the chosen absolute path or null. Each method builds a chooser and picks its starting
 * folder: the working directory when the default is null or blank, or the default when it names an
 * existing directory. It then shows an open dialog parented to the given component and checks the
 * approved selection. The open variants require the chosen path to exist, while the save variants
 * return any approved path.
 */
package utils.graphics;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

public class FileChooser {
	
	/**
	 * Open Directory Chooser
	 * @param c
	 * @param dir_default
	 * @return
	 */
    public static String openDirChooser(Component c, String dir_default) {
    	String risultato=null;
    	String file_salvataggio="./";
    	// JFileChooser(String) reads its argument as the starting directory path. The checks below
    	// replace it whenever the default is blank or names an existing directory.
    	JFileChooser fc = new JFileChooser("Scegli cartella");
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY); 
	    fc.setApproveButtonText("Inserisci");
	    fc.setDialogType(JFileChooser.OPEN_DIALOG);
	    // A default that is missing or is not a directory is ignored rather than rejected, so the
	    // chooser keeps its constructor start.
	    if (dir_default==null || dir_default.trim().equalsIgnoreCase(""))
	    	fc.setCurrentDirectory(new File("./"));
	    else{
	    	File fdefault=new File(dir_default);
	    	if (fdefault.exists() && fdefault.isDirectory() ){
	    		fc.setCurrentDirectory(fdefault);
	    	}
	    }
        int returnVal = fc.showOpenDialog(c);
        // Cancel, close or error give null. An approved selection is returned as an absolute path
        // only if it exists and is a directory; otherwise risultato stays null.
        if (returnVal==JFileChooser.APPROVE_OPTION){
        	file_salvataggio=fc.getSelectedFile().getAbsolutePath(); 
        	File sal=new File(file_salvataggio);
        	if (sal.exists() && sal.isDirectory())			
        		risultato=file_salvataggio;
		}
        else risultato=null;
	    return risultato;
    }
	
	/**
	 * Open File Chooser
	 * @param c
	 * @param dir_default
	 * @return
	 */
    public static String openFileChooser(Component c, String dir_default) {
    	// Delegates with no preselected file, so only the starting directory is applied.
    	return openFileChooser( c,  dir_default, null);
    }
	
	/**
	 * Open File Chooser
	 * @param c
	 * @param dir_default
	 * @param file_default_sel
	 * @return
	 */
    public static String openFileChooser(Component c, String dir_default, String file_default_sel) {
    	String risultato=null;
    	String file_salvataggio="./";
    	JFileChooser fc = new JFileChooser("Scegli file"); 
	    fc.setApproveButtonText("Inserisci");
	    fc.setDialogType(JFileChooser.OPEN_DIALOG);
	    if (dir_default==null || dir_default.trim().equalsIgnoreCase(""))
	    	fc.setCurrentDirectory(new File("./"));
	    else{
	    	File fdefault=new File(dir_default);
	    	if (fdefault.exists() && fdefault.isDirectory() ){
	    		fc.setCurrentDirectory(fdefault);
	    	}
	    }
	    // The preselection is used only for an existing regular file; a blank path, a missing path
	    // or a directory is ignored. It is set after the starting directory, so the chooser may
	    // move to the file's parent folder.
	    if (file_default_sel!=null && !file_default_sel.trim().equalsIgnoreCase("")){
	    	File fdefault=new File(file_default_sel);
	    	if (fdefault.exists() && fdefault.isFile() ){
	    		fc.setSelectedFile(fdefault);
	    	}
	    }
        int returnVal = fc.showOpenDialog(c);
        if (returnVal==JFileChooser.APPROVE_OPTION){
        	file_salvataggio=fc.getSelectedFile().getAbsolutePath(); 
        	File sal=new File(file_salvataggio);
        	// Unlike the directory chooser, any existing path is accepted, whether file or
        	// directory.
        	if (sal.exists() )			
        		risultato=file_salvataggio;
		}
        else risultato=null;
	    return risultato;
    }
	
	/**
	 * Open File Chooser
	 * @param c
	 * @param file_default_sel
	 * @return
	 */
    public static String openFileChooser(Component c, File file_default_sel) {
    	String risultato=null;
    	String file_salvataggio="./";
    	JFileChooser fc = new JFileChooser("Scegli file"); 
	    fc.setApproveButtonText("Inserisci");
	    fc.setDialogType(JFileChooser.OPEN_DIALOG);
	    
	    // This variant sets no starting directory. The given File is preselected without an
	    // existence check, so the dialog may open in that file's parent folder.
	    if (file_default_sel!=null){
	    	fc.setSelectedFile(file_default_sel);
	    }
        int returnVal = fc.showOpenDialog(c);
        if (returnVal==JFileChooser.APPROVE_OPTION){
        	file_salvataggio=fc.getSelectedFile().getAbsolutePath(); 
        	File sal=new File(file_salvataggio);
        	if (sal.exists() )			
        		risultato=file_salvataggio;
		}
        else risultato=null;
	    return risultato;
    }

	/**
	 * Open Save File Chooser
	 * @param c
	 * @param dir_default
	 * @return
	 */
    public static String saveFileChooser(Component c, String dir_default) {
    	String risultato=null;
    	String file_salvataggio="./";
    	JFileChooser fc = new JFileChooser("Salva file"); 
	    fc.setApproveButtonText("Inserisci");
	    fc.setDialogType(JFileChooser.OPEN_DIALOG);
	    if (dir_default==null || dir_default.trim().equalsIgnoreCase(""))
	    	fc.setCurrentDirectory(new File("./"));
	    else{
	    	File fdefault=new File(dir_default);
	    	if (fdefault.exists() && fdefault.isDirectory() ){
	    		fc.setCurrentDirectory(fdefault);
	    	}
	    }
        int returnVal = fc.showOpenDialog(c);
        // There is no existence test here. Any approved path is returned, including a new file
        // name the user typed.
        if (returnVal==JFileChooser.APPROVE_OPTION){
        	file_salvataggio=fc.getSelectedFile().getAbsolutePath();            	
        		risultato=file_salvataggio;
		}
        else risultato=null;
	    return risultato;
    }

    /**
	 * Open Save File Chooser
	 * @param c
	 * @param dir_default
	 * @param f
	 * @return
	 */
    public static String saveFileChooser(Component c, String dir_default,File f) {
    	String risultato=null;
    	String file_salvataggio="./";
    	JFileChooser fc = new JFileChooser("Salva file"); 
	    fc.setApproveButtonText("Inserisci");
	    fc.setDialogType(JFileChooser.OPEN_DIALOG);
	    if (dir_default==null || dir_default.trim().equalsIgnoreCase(""))
	    	fc.setCurrentDirectory(new File("./"));
	    else{
	    	File fdefault=new File(dir_default);
	    	if (fdefault.exists() && fdefault.isDirectory() ){
	    		fc.setCurrentDirectory(fdefault);
	    	}
	    }
	    // The suggested file is preselected after the starting folder is chosen, so its own parent
	    // directory can take the place of dir_default.
	    if (f!=null){
	    	fc.setSelectedFile( f);
	    }
        int returnVal = fc.showOpenDialog(c);
        if (returnVal==JFileChooser.APPROVE_OPTION){
        	file_salvataggio=fc.getSelectedFile().getAbsolutePath();            	
        		risultato=file_salvataggio;
		}
        else risultato=null;
	    return risultato;
    }
	   
}
