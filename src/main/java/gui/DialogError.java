/*
 * Builds a small, non-resizable dialog with a centered, read-only text pane and an OK button,
 * shows it, and only then disables the owner frame. Pressing OK and closing the window both run
 * one handler, which re-enables the owner and disposes the dialog. Subclasses reuse the protected
 * pane and button and may rearrange them.
 */
package gui;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Message dialog that disables its owner frame until OK or closing it re-enables it.
 */
public class DialogError extends JDialog {
	private static final long serialVersionUID = 1L;
	protected JButton btnOk;
	protected JTextPane lb;
	JFrame owner;

	public DialogError(final JFrame owner, String text) {
		super(owner);

		this.setTitle("Chyba!");
		this.owner = owner;

		Container contentPane = this.getContentPane();
		contentPane.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 8));

		this.lb = new JTextPane();
		this.lb.setPreferredSize(new Dimension(180, 30));
		this.lb.setText(text);
		this.lb.setEditable(false);
		// Not opaque, so the pane shows the dialog background and reads like a label.
		this.lb.setOpaque(false);
		SimpleAttributeSet attribs = new SimpleAttributeSet();
		StyleConstants.setAlignment(attribs, StyleConstants.ALIGN_CENTER);
		StyleConstants.setFontSize(attribs, 12);
		StyleConstants.setFontFamily(attribs, "Arial");
		this.lb.setParagraphAttributes(attribs, true);

		this.btnOk = new MyButton("OK");
		this.btnOk.setPreferredSize(new Dimension(GuiConstants.btnWidth, GuiConstants.btnHeight));

		contentPane.add(this.lb);
		contentPane.add(this.btnOk);

		this.setBounds(0, 0, 240, 100);
		this.setResizable(false);
		this.setLocationRelativeTo(this.getOwner());
		// A JDialog built with only an owner is modeless, so setVisible returns at once and the
		// listeners and owner disabling below still run.
		this.setVisible(true);

		this.btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnOkActionPerformed(e);
			}
		});
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Passes null because the handler never reads its event.
				btnOkActionPerformed(null);
			}
		});

		// Stays disabled until an OK press or closing the dialog re-enables it.
		owner.setEnabled(false);
	}

	/**
	 * Re-enables the owner first so the frame is usable again once this dialog is gone.
	 */
	private void btnOkActionPerformed(ActionEvent e) {
		this.owner.setEnabled(true);
		this.dispose();
	}
}
