/*
 * Shows a one-field name dialog whose title and prompt depend on the dialog type, then forwards
 * the entered name to the owning config panel. For editing a group, the field starts with the
 * panel's selected group name. OK with non-empty text calls addGroup or changeGroup on the panel
 * for the two group types; every other case, and Storno, only dispose the dialog. The panel must
 * exist before construction, since EDITGROUP reads from it at once.
 */
package gui;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class DialogNew extends JDialog {
	private static final long serialVersionUID = 1L;
	JPanel mainPanel;
	JLabel lbName;
	JTextField tfName;
	JButton btnOk;
	JButton btnCancel;
	PanelConfig parent;
	Boolean add;
	GuiConstants.DialogTypes type;
	Container contentPane;

	public DialogNew(JFrame owner, PanelConfig parentObject,
			GuiConstants.DialogTypes dType) {
		super(owner);
		this.parent = parentObject;
		this.type = dType;

		// инициализация окна и всех переменных 
		this.contentPane = this.getContentPane();
		this.contentPane.setLayout(new FlowLayout(FlowLayout.CENTER, 15, 10));
		this.mainPanel = new JPanel();
		this.lbName = new JLabel();
		this.tfName = new JTextField();
		this.btnOk = new MyButton("OK");
		this.btnCancel = new MyButton("Storno");

		// Any type without a case keeps an empty title and prompt.
		switch (this.type) {
		case ADDGROUP:
			this.setTitle("Nová skupina...");
			this.lbName.setText("Zadejte název nové skupiny");
			break;
		case ADDDEVICE:
			this.setTitle("Nové zařízení...");
			this.lbName.setText("Zadejte název nového zařízení");
			break;
		case EDITGROUP:
			this.setTitle("Změnit...");
			this.lbName.setText("Zadejte název skupiny");
			// Prefilled so the user edits the current name instead of retyping it.
			this.tfName.setText(this.parent.getSelectedGroup());
			break;
		default: break;
		}

		this.lbName.setPreferredSize(new Dimension(230, 20));
		this.tfName.setPreferredSize(new Dimension(230, 20));

		this.contentPane.add(this.lbName);
		this.contentPane.add(this.tfName);
		// Empty panels act as spacers between the buttons in the flow layout.
		this.contentPane.add(new JPanel());
		this.contentPane.add(this.btnOk);
		this.contentPane.add(new JPanel());
		this.contentPane.add(this.btnCancel);

		this.mainPanel.setBounds(0, 0, 260, 130);
		this.setBounds(0, 0, 260, 130);
		this.add(this.mainPanel);
		this.setResizable(false);
		this.setLocationRelativeTo(this.getOwner());
		// The dialog is modeless, so setVisible returns right away and the listeners below are
		// attached before any click can arrive.
		this.setVisible(true);

		this.btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnOkActionPerformed(e);
			}
		});

		this.btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnCancelActionPerformed(e);
			}
		});
	}

	/**
	 * Blank input is ignored for both group types, so OK with an empty field just closes the
	 * dialog.
	 */
	public void btnOkActionPerformed(ActionEvent e) {
		if (this.type == GuiConstants.DialogTypes.ADDGROUP && !this.tfName.getText().equals("")){
			parent.addGroup(tfName.getText());
		}
		else if (this.type == GuiConstants.DialogTypes.EDITGROUP && !this.tfName.getText().equals("")){
			parent.changeGroup(tfName.getText());
		}
		this.dispose();
	}

	public void btnCancelActionPerformed(ActionEvent e) {
		this.dispose();
	}
}
