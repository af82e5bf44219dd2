/*
 * Writes four applet parameters as lines of a file named by parameters or picked in a save dialog,
 * and reports success through getResult. init reads the file name, flags and Param1 to Param4,
 * then calls fileWrite once, which sets result on every path; error dialogs appear only when
 * ShowError is set.
 */
import java.applet.Applet;
import java.awt.FileDialog;
import java.awt.Frame;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class FileWrite extends Applet {
	String fileName;
	String param1, param2, param3, param4;
	boolean showDialog = false;
	boolean showError = false;
	boolean result = false;
	public void init() {
		fileName = this.getParameter ( "FileName");
		String sd = this.getParameter ( "ShowDialog");
		if ( sd != null && sd.toLowerCase().equals( "true")) showDialog = true;
		sd = this.getParameter ( "ShowError");
		if ( sd != null && sd.toLowerCase().equals( "true")) showError = true;

		param1 = this.getParameter ( "Param1");
		param2 = this.getParameter ( "Param2");
		param3 = this.getParameter ( "Param3");
		param4 = this.getParameter ( "Param4");
		this.fileWrite();
	}

	public void fileWrite() {
		Frame f = new Frame();
		if (showDialog) {
	        FileDialog fd = new FileDialog (f,"保存为",FileDialog.SAVE);
			// The FileName parameter only seeds the starting directory.
			fd.setDirectory( fileName );
	        fd.setVisible(true);
			fileName = fd.getDirectory() + fd.getFile();
			// A cancelled dialog returns a null file, discarding the name built above.
			if ( fd.getFile() == null) { result = false; return; }
    	}	
		if ( fileName == null || fileName.equals( "")) {
			if (showError) { new ErrorDialog ( f, "保存为", "未指定文件名"); }
			result = false;
			return;
		}
		File fw = new File ( fileName  );
		try {
			if ( fw.exists() == false) {
				// A missing file is created first; if creation fails, result is set false and no
				// error dialog is shown.
				if ( fw.createNewFile() == false) { result = false; return; }
			}
			// Write one line per parameter; missing parameters become empty lines
			PrintWriter pw = new PrintWriter( new BufferedWriter ( new FileWriter( fw)));
			if ( param1 != null && param1.equals( "") == false ) { pw.println( param1); } else { pw.println(); }
			if ( param2 != null && param2.equals( "") == false ) { pw.println( param2); } else { pw.println(); }
			if ( param3 != null && param3.equals( "") == false ) { pw.println( param3); } else { pw.println(); }
			if ( param4 != null && param4.equals( "") == false ) { pw.println( param4); } else { pw.println(); }
			// PrintWriter hides write errors, so they are checked after close and turned into an
			// exception to reach the error path.
			pw.close();
			if ( pw.checkError()) { throw new IOException(); }
			result = true;
		} catch ( Exception e) {
			if (showError) { new ErrorDialog ( f, "保存为", "无法保存文件"); }
			result = false;
			return;
		}
	}

	public String getResult() { if ( result) { return "true"; } else { return "false"; } }

}
