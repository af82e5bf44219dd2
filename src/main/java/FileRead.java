/*
 * Reads up to four lines from a file named by applet parameters or picked in a file dialog, for
 * the page to fetch through getters. init reads the parameters and calls fileRead once; fileRead
 * sets result on every path, and the getters return empty strings or "false" unless it is true.
 */
import java.applet.Applet;
import java.awt.FileDialog;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class FileRead extends Applet {
	String fileName;
	boolean showDialog = false;
	boolean showError = false;
	String [] param = new String[4];
	boolean result = false;
	public void init() {
		fileName = this.getParameter ( "FileName");
		String sd = this.getParameter ( "ShowDialog");
		// Flags are on only for a case-insensitive "true"; a missing parameter leaves them false.
		if ( sd != null && sd.toLowerCase().equals( "true")) showDialog = true;
		sd = this.getParameter ( "ShowError");
		if ( sd != null && sd.toLowerCase().equals( "true")) showError = true;
		this.fileRead();
	}
    public void fileRead() {
		Frame f = new Frame();
		if (showDialog) {
	        FileDialog fd = new FileDialog (f,"打开",FileDialog.LOAD);
			// The FileName parameter seeds the dialog's starting directory; the chosen directory
			// and file then replace it.
			fd.setDirectory( fileName);
	        fd.setVisible(true);
			fileName = fd.getDirectory() + fd.getFile();
			// A cancelled dialog returns a null file, so the name built above is discarded.
			if ( fd.getFile() == null) { result = false; return; }
    	}	
		if ( fileName == null || fileName.equals( "")) {
			if (showError) { new ErrorDialog ( f, "打开", "未指定文件名"); }
			result = false;
			return;
		}
		File fr = new File ( fileName);
		try {
			if ( fr.exists() == false) {
				if (showError) { new ErrorDialog ( f, "打开", "指定的文件不存在"); }
				result = false;
				return;
			}
			// Read the first four lines; missing lines become empty strings
			try ( BufferedReader br = new BufferedReader ( new FileReader ( fr))) {
				String s;
				for ( int i = 0; i < 4; i++) {
					s = br.readLine();
					if ( s == null) { param [ i] = ""; } else { param [ i] = s;	}
				}
			}
			result = true;
			return;
		} catch ( Exception e) {
			if (showError) { new ErrorDialog ( f, "打开", "无法读取文件"); }
			result = false;
			return;
		}
	}
	public String getParam1() { if ( result) { return param [0]; } else { return ""; } }
	public String getParam2() { if ( result) { return param [1]; } else { return ""; } }
	public String getParam3() { if ( result) { return param [2]; } else { return ""; } }
	public String getParam4() { if ( result) { return param [3]; } else { return ""; } }
    public String getResult() { if ( result) { return "true"; } else {return "false"; } }
}
