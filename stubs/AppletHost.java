// Stand-in for the browser's Java plug-in, the host that ran these applets from a page:
// it creates the applet, hands it the <param> values, calls init(), then calls the applet's
// public getters as the page's script did and prints them. Not the plug-in itself.
// Start: java -cp target/classes stubs/AppletHost.java FileRead FileName=notes.txt ShowError=true
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings( "removal")
public class AppletHost implements AppletStub {
	Map<String, String> params = new HashMap<>();

	public static void main( String[] args) throws Exception {
		AppletHost host = new AppletHost();
		for ( int i = 1; i < args.length; i++) {
			int eq = args [ i].indexOf( '=');
			host.params.put( args [ i].substring( 0, eq), args [ i].substring( eq + 1));
		}
		Applet applet = (Applet) Class.forName( args [ 0]).getDeclaredConstructor().newInstance();
		applet.setStub( host);
		applet.init();
		Method [] ms = applet.getClass().getDeclaredMethods();
		Arrays.sort( ms, Comparator.comparing( Method::getName));
		for ( Method m : ms) {
			if ( Modifier.isPublic( m.getModifiers()) && m.getName().startsWith( "get") && m.getParameterCount() == 0)
				System.out.println( m.getName() + " = " + m.invoke( applet));
		}
		System.exit( 0);
	}

	public String getParameter( String name) { return params.get( name); }
	public boolean isActive() { return true; }
	/**
	 * Unlike the plug-in, this gives null bases and no context.
	 */
	public URL getDocumentBase() { return null; }
	public URL getCodeBase() { return null; }
	public AppletContext getAppletContext() { return null; }
	public void appletResize( int width, int height) { }
}
