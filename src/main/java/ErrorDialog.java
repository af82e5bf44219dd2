/*
 * Builds a modal message box with one label and an OK button, which the dialog itself listens to;
 * showing happens inside the constructor.
 */
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ErrorDialog extends Dialog implements ActionListener {
	Button bt = new Button ( "OK");
	Label lb;

	// Modal dialog; blocks until the OK button hides it
	ErrorDialog( Frame f, String title, String ms) {
		super ( f, title, true);
		// Width is 20 pixels per character: 6 characters give 120.
		setSize( ms.length()*20, 120);
		setLayout( new FlowLayout());
		lb = new Label ( ms);
		add( lb);
		add( bt);
		bt.addActionListener( this);
		setVisible( true);
	}

	public void actionPerformed ( ActionEvent e) {
		if( e.getSource() == bt)
			setVisible(false);
	}
}
