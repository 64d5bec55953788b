/*
 * Builds the configuration tab: a group list, a device list for the selected group, a detail panel
 * for one device and a data-directory field, all placed with absolute bounds. Clicking a group
 * fills the device list, clicking a device fills the detail fields, and the approve button writes
 * those fields back into the MainDatabase. An empty list holds the placeholder "Seznam je
 * prázdný", which the handlers check before acting. Adding, editing and removing go through
 * DialogNew, DialogNewDevice and DialogRemove, which receive this panel.
 */
package gui;

import Database.Device;
import Database.Group;
import Database.MainDatabase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileSystemView;

public class PanelConfig extends JPanel {

	private static final long serialVersionUID = 1L;
	
	private PanelItem groups;
	private PanelItem devices;
	private PanelDeviceDetail configs;
	private JPanel filepath;
	private JButton btnChange;
	private JTextField tfPath;
	/**
	 * Shares its database with MyWindow; readData swaps it when a file is loaded.
	 */
	private MainDatabase data;
	/**
	 * Owner window for the error and edit dialogs.
	 */
	private JFrame mainWindow;
	
	public PanelConfig(JTabbedPane desk, MainDatabase data, JFrame mw) {
		this.data = data;
		mainWindow = mw;
		init();
	}

	/**
	 * With a null layout every child is placed by setBounds in pixels. Listeners are attached only
	 * after groups, devices and configs exist, because the handlers reach into them.
	 */
	void init(){
		
		 this.setLayout(null);
		 this.setBorder(new TitledBorder("")); 
		 
		 groups = new PanelItem("Skupiny", GuiConstants.PanelTypes.GROUPS);
		 add(groups);
		 groups.setBounds(10, 15, 210, 245);
		
		 devices = new PanelItem("Zařízení", GuiConstants.PanelTypes.DEVICES);
		 add(devices);
		 devices.setBounds(225, 15, 210, 245);
		 
		 configs = new PanelDeviceDetail();
		 add(configs);
		 configs.setBounds(440, 15, 195, 305);
		 
		 filepath = new JPanel();
		 filepath.setBorder(new TitledBorder("Umístění dat"));
		 filepath.setLayout(null);
		 btnChange = new MyButton("Změnit");
		 filepath.add(btnChange);
		 btnChange.setBounds(245, 20, GuiConstants.btnWidth, GuiConstants.btnHeight);
		 tfPath = new JTextField();
		 filepath.add(tfPath);
		 tfPath.setBounds(10, 20, 205, 20);
		 add(filepath);
		 filepath.setBounds(10, 265, 345, 55);
		 
		 groups.getList().addMouseListener(new MouseAdapter() {public void mouseClicked(MouseEvent e) {groupsClicked(e);}});
		 devices.getList().addMouseListener(new MouseAdapter() {public void mouseClicked(MouseEvent e) { devicesClicked(e);}});
		 
		 devices.getBtnCreate().addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) { btnAddDeviceActionPerformed(e);}});
		 groups.getBtnCreate().addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) { btnAddGroupActionPerformed(e);}});
		 devices.getBtnRemove().addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) { btnRemoveDeviceActionPerformed(e);}});
		 groups.getBtnRemove().addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) { btnRemoveGroupActionPerformed(e);}});
		 groups.getBtnEdit().addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) { btnChangeGroupActionPerformed(e);}});
		 configs.getBtnChange().addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) { btnChangeFileDeviceActionPerformed(e);}});
		 configs.getBtnApprove().addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) { btnApproveConfigActionPerformed(e);}});
		 btnChange.addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) { btnChoosePathActionPerformed(e);}});
	}
	
	/**
	 * Only an approved directory changes both the text field and the database path. Cancelling
	 * keeps both.
	 */
	protected void btnChoosePathActionPerformed(ActionEvent e) {

		JFileChooser fcPath = new JFileChooser();
		fcPath.setDialogType(JFileChooser.OPEN_DIALOG);
		fcPath.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fcPath.setDialogTitle("Vyberte zdrojový adresář...");
		
		int returnVal = fcPath.showOpenDialog(this);
		setEnabled(false);
		if(returnVal==JFileChooser.APPROVE_OPTION){
			tfPath.setText(fcPath.getSelectedFile().getPath());
			data.setPath(fcPath.getSelectedFile().getPath());
			}
		setEnabled(true);
		
	}

	/**
	 * Rejects a missing selection, or a list whose first entry is the placeholder. It then applies
	 * the name, IP and filename fields to the device at the selected row of the selected group.
	 */
	protected void btnApproveConfigActionPerformed(ActionEvent e) {
		
		if(devices.getList().getSelectedValue()==null) {
			new DialogError(mainWindow, "Nebylo vybráno žádné zařízení!");
			return;
		}
		if(((devices.getList().getModel().getElementAt(0)).equals("Seznam je prázdný"))) {
			new DialogError(mainWindow, "Nebylo vybráno žádné zařízení!");
			return;
		}
		Device d = data.getGroup((String)groups.getList().getSelectedValue()).getDevice(devices.getList().getSelectedIndex());
		// The saved file names devices and keeps their IPs in the database, so both change there too.
		data.changeDeviceName(d.getName(), configs.getTfDevName().getText());
		d.setIpAddress(configs.getTfIpAddress().getText());
		data.getDevice(d.getName()).setIpAddress(d.getIpAddress());
		d.setFilename(configs.getTfFilename().getText());
		// Rewrites the visible entry at the same index so the list shows the name just applied.
		devices.getModel().setElementAt(d.getName(), devices.getList().getSelectedIndex());
		
	}

	/**
	 * Needs a real device selected and a data directory set, because the chooser is rooted at
	 * data.getPath().
	 */
	protected void btnChangeFileDeviceActionPerformed(ActionEvent e) {

		if(devices.getList().getSelectedValue()==null) {
			new DialogError(mainWindow, "Nebylo vybráno žádné zařízení!");
			return;
		}
		
		if(devices.getList().getSelectedValue().equals("Seznam je prázdný")) {
			new DialogError(mainWindow, "Nebylo vybráno žádné zařízení!");
			return;
		}
		
		if(tfPath.getText().equals("")){
			new DialogError(mainWindow, "Nebylo definováno umístění souborů.");
			return;
		}
		
		// restrict the chooser to the data directory
		File root = new File(data.getPath());
		FileSystemView fsv = new SingleRootFileSystemView(root);
		
		JFileChooser fcPath = new JFileChooser(fsv);
		fcPath.setDialogType(JFileChooser.OPEN_DIALOG);
			fcPath.setDialogTitle("Vyberte zdrojový soubor...");

		int returnVal=fcPath.showOpenDialog(this);
		if(returnVal==JFileChooser.APPROVE_OPTION){
			String path = fcPath.getSelectedFile().getPath();
			String parent = fcPath.getSelectedFile().getParent();
			// Keeps only the part after the parent directory and its separator. For example, path
			// /data/cfg/r1.txt with parent /data/cfg gives r1.txt. The name only lands in the text
			// field until approve is pressed.
			configs.getTfFilename().setText(path.substring(parent.length()+1));
		}
	}

	/**
	 * Guards against no selection and the placeholder, then opens DialogRemove in REMOVEGROUP
	 * mode.
	 */
	protected void btnRemoveGroupActionPerformed(ActionEvent e) {
		if(groups.getList().getSelectedValue()==null) {
			new DialogError(mainWindow, "Vyberte nejprve skupinu.");
			return;
		}
		if(groups.getList().getSelectedValue().equals("Seznam je prázdný")) {
			new DialogError(mainWindow, "Nebyla definována žádná skupina!");
			return;
		}
		DialogRemove dialog = new DialogRemove(mainWindow, this, GuiConstants.DialogTypes.REMOVEGROUP, devices.getList().getModel(),data);
		dialog.setVisible(true);
	}

	protected void btnRemoveDeviceActionPerformed(ActionEvent e) {
		if(devices.getList().getSelectedValue()==null) {
			new DialogError(mainWindow, "Vyberte zařízení pro odebrání.");
			return;
		}
		if(devices.getList().getSelectedValue().equals("Seznam je prázdný")) {
			new DialogError(mainWindow, "Nebylo definováno žádné zařízení!");
			return;
		}
		DialogRemove dialog = new DialogRemove(mainWindow, this, GuiConstants.DialogTypes.REMOVEDEVICE, devices.getList().getModel(),data);
		dialog.setVisible(true);
	}

	/**
	 * No guard is needed, since adding is allowed even when the list shows only the placeholder.
	 */
	protected void btnAddGroupActionPerformed(ActionEvent e) {
		DialogNew dialog = new DialogNew(mainWindow, this, GuiConstants.DialogTypes.ADDGROUP);
		dialog.setVisible(true);
	}

	protected void btnChangeGroupActionPerformed(ActionEvent e) {
		if(groups.getList().getSelectedValue()==null) {
			new DialogError(mainWindow, "Vyberte nejprve skupinu.");
			return;
		}
		if(groups.getList().getSelectedValue().equals("Seznam je prázdný")) {
			new DialogError(mainWindow, "Nebyla definována žádná skupina!");
			return;
		}
		DialogNew dialog = new DialogNew(mainWindow, this, GuiConstants.DialogTypes.EDITGROUP);
		dialog.setVisible(true);
	}

	protected void btnAddDeviceActionPerformed(ActionEvent e) {
		if(groups.getList().getSelectedValue()==null) {
			new DialogError(mainWindow, "Vyberte nejprve skupinu.");
			return;
		}
		if(groups.getList().getSelectedValue().equals("Seznam je prázdný")) {
			new DialogError(mainWindow, "Nebyla definována žádná skupina!");
			return;
		}
		// The dialog receives the database together with the Group found under the selected name.
		DialogNew dialog = new DialogNewDevice(mainWindow, this, GuiConstants.DialogTypes.ADDDEVICE, data, data.getGroup((String)groups.getList().getSelectedValue()));
		dialog.setVisible(true);
	}

	/**
	 * Ignores clicks that select nothing or the placeholder. Otherwise it refreshes the device
	 * list.
	 */
	private void groupsClicked(MouseEvent e) {

		if(groups.getList().getSelectedValue()==null || groups.getList().getSelectedValue().equals("Seznam je prázdný")) {
			return;
		}
		_groupsClicked();
	}
	
	/**
	 * Public so MyWindow can refresh the device list after loading a file.
	 */
	public void _groupsClicked() {
		devices.getModel().clear();
		
		Group g = data.getGroup((String)groups.getList().getSelectedValue());
		// The placeholder names no group, so like an empty group it shows only the placeholder.
		Vector<Device> gDevices = g==null ? new Vector<Device>() : g.getDevices();
		if(gDevices.size()==0) devices.getModel().addElement("Seznam je prázdný");
		
		for (Device d : gDevices) {
			devices.getModel().addElement(d.getName());
		}
	}

	protected void devicesClicked(MouseEvent e) {
		if(devices.getList().getSelectedValue()==null || devices.getList().getSelectedValue().equals("Seznam je prázdný")) {
			return;
		}
		// The device is found by its name within the selected group, not by its row.
		Device d = data.getGroup((String)groups.getList().getSelectedValue()).getDevice((String)devices.getList().getSelectedValue());
		configs.getTfDevName().setText(d.getName());
		configs.getTfIpAddress().setText(d.getIpAddress());
		configs.getTfFilename().setText(d.getFilename());
		
	}

	public PanelItem getGroups() {
		return groups;
	}

	/**
	 * A list holding only the placeholder is cleared first, so the new name replaces it. get(0)
	 * needs at least one entry, and readData's placeholder supplies one for an empty database.
	 */
	public void addGroup(String text) {

		if(groups.getModel().get(0).equals("Seznam je prázdný")) groups.getModel().clear();
		data.addGroup(text);
		groups.getModel().addElement(text);
	}

	/**
	 * Renames the selected group in the database first, then replaces the list entry at the same
	 * index.
	 */
	public void changeGroup(String newName) {
		String oldName = (String)groups.getList().getSelectedValue();
		data.changeGroupName(oldName,newName);
		groups.getModel().setElementAt(newName, groups.getList().getSelectedIndex());
		
	}

	/**
	 * Replaces the panel's database reference, so later handlers act on the loaded data.
	 */
	public void readData(MainDatabase data) {
		this.data = data;
		
		groups.getModel().clear();
		for (Group g : data.getGroups()) {
			groups.getModel().addElement(g.getName());
		}
		// An empty database lists only the placeholder.
		if(data.getGroups().size()==0) groups.getModel().addElement("Seznam je prázdný");
		// Selects the first row but does not fill the device list; _groupsClicked does that.
		groups.getList().setSelectedIndex(0);
		// Shows the loaded database's directory, which btnChangeFileDeviceActionPerformed requires
		// to be non-empty.
		tfPath.setText(data.getPath());
	}
	
	/**
	 * May return null or the placeholder string when no real group is selected.
	 */
	public String getSelectedGroup(){
		return (String) groups.getList().getSelectedValue();
	}

	public JList getDeviceList() {
		return devices.getList();
	}

	public JList getGroupList() {
		return groups.getList();
	}
}
