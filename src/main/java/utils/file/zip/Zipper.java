/*
 * Builds a zip archive at the given path from a list of files and directories, using deflate at
 * normal level and no encryption. Directories are added with their contents, and other entries are
 * added one file at a time. Any ZipException is logged and makes the method return null.
 */
package utils.file.zip;

import java.io.File;
import java.util.ArrayList;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

public class Zipper{
	
	/**
	 * Funzione che mi permette di selezionare più file o cartelle e di creare
	 * uno .zip aggiungendo i file in ArrayList nella cartella specificata
	 * @param folders
	 * @param outputPath
	 * @return
	 */
	public static ZipFile zipFilesInFolder(ArrayList<File> folders, String outputPath)
	{
		ZipFile zipFile=null;
		//modalita di compressione
 
        ////ZIP DEFLATE
        ZipParameters parameters = new ZipParameters();
        parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
        parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
        
        parameters.setEncryptFiles(false);
		try {

			zipFile=new ZipFile(outputPath);
			
	        // Each entry is tested with isDirectory, so a path that does not exist goes to
	        // addFile. An empty list returns the ZipFile with nothing added.
	        for(int i=0;i<folders.size();i++){
	        	if (folders.get(i).isDirectory()){
	        		zipFile.addFolder(folders.get(i), parameters);	   
				}
				else{
		        	zipFile.addFile(folders.get(i),parameters);
				}	        	 	
	        }	     
		} catch (ZipException ex) {
			java.util.logging.Logger.getLogger(Zipper.class.getName()).log(java.util.logging.Level.SEVERE, "Errore nella scrittura del file xip", ex);
			zipFile=null;
		}
		return zipFile;
	}

}
