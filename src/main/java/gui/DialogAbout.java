/*
 * Builds on the error dialog: the superclass constructor creates the text pane and OK button,
 * shows the dialog and disables the owner. This constructor then restyles the pane left-aligned,
 * swaps in the program description, clears the content pane and re-adds an optional logo, the text
 * and the button. Closing the window re-enables the owner and disposes the dialog.
 */
package gui;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class DialogAbout extends DialogError {
	private static final long serialVersionUID = 6638888637636342002L;
	JLabel lbIcon;

	public DialogAbout(JFrame owner, String text) {
		super(owner, text);
		String text1 = "Autor: Bc. Karel Dvořák \t\n" +
				"Školní rok: 2009/2010\t\n" +
				"\t\n" +
				"Datum poslední aktualizace: 11. duben 2010\t\n" +
				"\t\n" +
				"Program vznikl jako praktická část diplomové práce na téma " +
				"Systém správy konfigurací páteřní sítě Cisco.\t\n";
		this.setTitle("O programu");
		SimpleAttributeSet attribs = new SimpleAttributeSet();
		StyleConstants.setAlignment(attribs, StyleConstants.ALIGN_LEFT);
		StyleConstants.setFontSize(attribs, 12);
		StyleConstants.setFontFamily(attribs, "Arial");
		this.lb.setParagraphAttributes(attribs, true);
		this.lb.setPreferredSize(new Dimension(300, 130));
		this.lb.setText(text1);

		Container contentPane = this.getContentPane();
		// Drops what the superclass added so the logo can go first; the same pane and button are
		// re-added below, keeping the superclass's OK listener.
		contentPane.removeAll();

		// Check existence of the logo file.
		try {
			// The relative path resolves against the working directory; with the image present,
			// the dialog is made taller to hold it.
			File f = new File("utko-logo.jpg");
			if (f.exists()) {
				this.lbIcon = new JLabel(new ImageIcon("utko-logo.jpg"));
				this.lbIcon.setPreferredSize(new Dimension(220, 54));
				contentPane.add(this.lbIcon);
				this.setBounds(0, 0, 340, 270);
			}
			else {
				this.setBounds(0, 0, 340, 200);
			}
		}
		catch (Exception e) {
		}

		contentPane.add(this.lb);
		contentPane.add(this.btnOk);
		// Re-centers, since setBounds above moved the dialog to the origin.
		this.setLocationRelativeTo(this.getOwner());
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				thisDialogClosing(e);
			}
		});
	}

	/**
	 * Runs alongside the superclass's closing listener, which also re-enables the owner and
	 * disposes.
	 */
	private void thisDialogClosing(WindowEvent e) {
		this.owner.setEnabled(true);
		this.dispose();
	}
}
