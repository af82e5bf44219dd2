/*
 * Runs the FileRead and FileWrite applets as a page would and checks their getters and the files
 * they touch in a temporary folder. start gives an applet its parameters through a stub and runs
 * init on a thread of its own. A test then joins that thread, or first waits in shown for the
 * expected dialog, answers it and joins. Cases cover reading, writing, picking a file by load or
 * save dialog, cancelling, and the error dialog for an empty name.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.FileDialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

@SuppressWarnings( "removal")
public class AppletTest {
	// The GTK file dialog now and then hangs when hidden just after it shows; the plain X one does not
	static { System.setProperty( "sun.awt.disableGtkFileDialogs", "true"); }
	/**
	 * JUnit makes a fresh folder for each test and deletes it afterwards.
	 */
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	// As the page did: params through the AppletStub, then init(), aside, as it blocks while a dialog shows
	static Thread start( Applet applet, String... pairs) {
		Map<String, String> params = new HashMap<>();
		// Pairs are read as name then value, so callers pass an even count; a repeated name keeps
		// its last value.
		for ( int i = 0; i < pairs.length; i += 2) params.put( pairs [ i], pairs [ i + 1]);
		applet.setStub( new AppletStub() {
			// A name never passed gives null, as an absent param would.
			public String getParameter( String name) { return params.get( name); }
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return null; }
			public URL getCodeBase() { return null; }
			public AppletContext getAppletContext() { return null; }
			public void appletResize( int width, int height) { }
		});
		// The test thread must stay free to find and close any dialog that init opens, so callers
		// join the returned thread.
		Thread t = new Thread( applet::init);
		t.start();
		return t;
	}

	// Under the tree lock, as show() holds it until the dialog's peer is made
	static <W extends Window> W shown( Class<W> type) throws Exception {
		// Polls up to 200 times with a 50 ms sleep after each pass, about ten seconds, before
		// failing.
		for ( int i = 0; i < 200; i++, Thread.sleep( 50))
			for ( Window w : Window.getWindows())
				synchronized ( w.getTreeLock()) { if ( type.isInstance( w) && w.isShowing()) return type.cast( w); }
		throw new AssertionError( type.getName() + " not shown");
	}

	@Test public void read() throws Exception {
		File f = tmp.newFile();
		Files.write( f.toPath(), Arrays.asList( "one", "two"));
		FileRead r = new FileRead();
		start( r, "FileName", f.getPath()).join();
		// The two file lines fill Param1 and Param2, and the unused Param3 and Param4 read as
		// empty strings.
		assertEquals( Arrays.asList( "true", "one", "two", "", ""), Arrays.asList( r.getResult(), r.getParam1(), r.getParam2(), r.getParam3(), r.getParam4()));
		// A file that does not exist gives false and leaves the params empty.
		start( r = new FileRead(), "FileName", f.getPath() + "x").join();
		assertEquals( Arrays.asList( "false", "", ""), Arrays.asList( r.getResult(), r.getParam1(), r.getParam4()));
	}

	@Test public void write() throws Exception {
		File f = new File( tmp.getRoot(), "out.txt");
		FileWrite w = new FileWrite();
		// Param3 is not passed and comes out as an empty line in the file.
		start( w, "FileName", f.getPath(), "Param1", "a", "Param2", "b", "Param4", "d").join();
		assertEquals( "true", w.getResult());
		assertEquals( Arrays.asList( "a", "b", "", "d"), Files.readAllLines( f.toPath()));
		// The parent here is a regular file, so the write cannot succeed.
		start( w = new FileWrite(), "FileName", f.getPath() + "/no/out.txt").join();
		assertEquals( "false", w.getResult());
	}

	@Test public void chooseFile() throws Exception {
		File f = tmp.newFile();
		Files.write( f.toPath(), Arrays.asList( "picked"));
		FileRead r = new FileRead();
		// FileName names a folder here, and pick checks that the dialog opens in it.
		pick( start( r, "FileName", tmp.getRoot().getPath(), "ShowDialog", "true"), FileDialog.LOAD, f);
		assertEquals( "picked", r.getParam1());
		pick( start( new FileWrite(), "FileName", tmp.getRoot().getPath(), "ShowDialog", "true", "Param1", "new"), FileDialog.SAVE, f);
		assertEquals( Arrays.asList( "new", "", "", ""), Files.readAllLines( f.toPath()));
		Thread t = start( r = new FileRead(), "FileName", f.getPath(), "ShowDialog", "true");
		// Hiding the dialog without choosing a file counts as a cancel.
		shown( FileDialog.class).setVisible( false);
		t.join();
		assertEquals( "false", r.getResult());
	}

	static void pick( Thread t, int mode, File f) throws Exception {
		FileDialog fd = shown( FileDialog.class);
		assertEquals( mode, fd.getMode());
		// The dialog must open in the folder that holds the target file.
		assertEquals( f.getParentFile(), new File( fd.getDirectory()));
		fd.setDirectory( f.getParent() + File.separator);
		fd.setFile( f.getName());
		fd.setVisible( false);
		t.join();
	}

	@Test public void tellError() throws Exception {
		FileRead r = new FileRead();
		Thread t = start( r, "FileName", "", "ShowError", "true");
		ErrorDialog d = shown( ErrorDialog.class);
		assertEquals( "未指定文件名", d.lb.getText());
		d.bt.dispatchEvent( new ActionEvent( d.bt, ActionEvent.ACTION_PERFORMED, "OK"));
		// The timed join keeps a dialog that never closes from hanging the test; the checks below
		// then fail instead.
		t.join( 5000);
		assertFalse( d.isShowing());
		assertEquals( "false", r.getResult());
	}
}
