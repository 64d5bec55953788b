/*
 * Builds a titled detail panel that shows a device's name, IP address and configuration file name
 * in three labelled text fields, with two buttons below them. Every component is placed at fixed
 * pixel coordinates because the panel uses no layout manager. The getters and setters let other
 * code fill the fields and attach button actions.
 */
package gui;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * This class represents single panels on right side of a GUI window. Those
 * panels contain details about a device including text field with name, IP
 * address and name of its configuring file for downloading or uploading
 * 
 *
 */
public class PanelDeviceDetail extends JPanel {

	
	private static final long serialVersionUID = 1L;
	/**
	 * Stays null until setConfig is called; the panel never adds it or shows it.
	 */
	private JPanel config;
	private JButton btnChange,btnApprove;
	private JTextField tfDevName, tfIpAddress, tfFilename;
	/**
	 * Created at its declaration, unlike the other labels, which the constructor creates.
	 */
	private JLabel lbDevName = new JLabel("N\u00e1zev");
	private JLabel lbIpAddress,lbFilename;
	
	/**
	 * Constructor of a PanelDeviceDetail. It also sets the position of its
	 * internal components
	 */
	public PanelDeviceDetail() {
		// konstrukce komponent
		add(lbDevName);
		lbDevName.setBounds(15, 20, 135, 20);
		tfDevName = new JTextField();
		tfDevName.setEditable(false);
		add(tfDevName);
		tfDevName.setBounds(15, 40, 170, 20);
		lbIpAddress = new JLabel("IP adresa");
		add(lbIpAddress);
		lbIpAddress.setBounds(15, 75, 135, 20);
		tfIpAddress = new JTextField();
		tfIpAddress.setEditable(false);
		add(tfIpAddress);
		tfIpAddress.setBounds(15, 95, 170, 20);
		lbFilename = new JLabel("Aktu\u00e1ln\u00ed konfigura\u010dn\u00ed soubor");
		add(lbFilename);
		lbFilename.setBounds(15, 130, 170, 20);
		tfFilename = new JTextField();
		add(tfFilename);
		tfFilename.setBounds(15, 150, 170, 20);
		btnChange = new MyButton("Zm\u011bnit");
		add(btnChange);
		btnChange.setBounds(63, 175, GuiConstants.btnWidth, GuiConstants.btnHeight);
		btnApprove = new MyButton("Ulo\u017eit zm\u011bny");
		add(btnApprove);
		// Placed 90 pixels below btnChange and given a fixed width of 95 rather than
		// GuiConstants.btnWidth.
		btnApprove.setBounds(50, 265, 95, GuiConstants.btnHeight);
		setBorder(new TitledBorder("Detail za\u0159\u00edzen\u00ed"));
		setLayout(null);  
	}

	public JPanel getConfig() {
		return config;
	}

	public void setConfig(JPanel config) {
		this.config = config;
	}

	public JButton getBtnChange() {
		return btnChange;
	}

	/**
	 * Each setter only replaces the stored reference; the component added in the constructor stays
	 * on the panel.
	 */
	public void setBtnChange(JButton btnChange) {
		this.btnChange = btnChange;
	}

	public JButton getBtnApprove() {
		return btnApprove;
	}

	public void setBtnApprove(JButton btnApprove) {
		this.btnApprove = btnApprove;
	}

	public JTextField getTfDevName() {
		return tfDevName;
	}

	public void setTfDevName(JTextField tfDevName) {
		this.tfDevName = tfDevName;
	}

	public JTextField getTfIpAddress() {
		return tfIpAddress;
	}

	public void setTfIpAddress(JTextField tfIpAddress) {
		this.tfIpAddress = tfIpAddress;
	}

	public JTextField getTfFilename() {
		return tfFilename;
	}

	public void setTfFilename(JTextField tfFilename) {
		this.tfFilename = tfFilename;
	}

	public JLabel getLbDevName() {
		return lbDevName;
	}

	public void setLbDevName(JLabel lbDevName) {
		this.lbDevName = lbDevName;
	}

	public JLabel getLbIpAddress() {
		return lbIpAddress;
	}

	public void setLbIpAddress(JLabel lbIpAddress) {
		this.lbIpAddress = lbIpAddress;
	}

	public JLabel getLbFilename() {
		return lbFilename;
	}

	public void setLbFilename(JLabel lbFilename) {
		this.lbFilename = lbFilename;
	}
	
}
