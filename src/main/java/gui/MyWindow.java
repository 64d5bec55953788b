/*
 * Adds the behaviour behind the controls of MainWindow. The menu items load and save a
 * MainDatabase through FileReader. The combo box picks a group, and the table lists that group's
 * devices with a tick box in column 4. The download, upload and check buttons first run
 * data.checkData over the ticked rows and stop with an error count if any are found. Otherwise
 * they hand the table and database to a CommunicationManager, or schedule a Task on the shared
 * Timer. The data field is shared with PanelConfig, which must be handed any replacement database
 * through readData.
 */
package gui;

import Database.Device;
import Database.Group;
import Database.MainDatabase;

import fileProcessing.FileReader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Date;
import java.util.Timer;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import pellaRix.CommunicationManager;
import pellaRix.NetConstants;

public class MyWindow extends MainWindow {

	private static final long serialVersionUID = 7370916791111749160L;
	/**
	 * Current database. Opening a file replaces it as a whole object, while pc keeps whatever
	 * reference it was last given.
	 */
	private MainDatabase data;
	/**
	 * One Timer is reused by every check, so Tasks scheduled from this window run one after
	 * another on its single background thread.
	 */
	private Timer t;
	private PanelConfig pc;
	/**
	 * Assigned a new manager for each download or upload.
	 */
	CommunicationManager cm;
	
	public MyWindow(){
		init();
	}
	
	/**
	 * Creates the timer, the database and the configuration tab before the listeners are wired,
	 * because the handlers and PanelConfig all read data.
	 */
	private void init() {
		t= new Timer();
		data = new MainDatabase();
		pc = new PanelConfig(tabbPanMain, data, this);
		tabbPanMain.addTab("Nastavení už. skupin", pc);
		
		btnDownload.addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) { btnDownloadActionPerformed(e);}});
		btnUpload.addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) { btnUploadActionPerformed(e);}});
		miOpenIpDatabase.addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) { miOpenIpDatabaseActionPerformed(e);}});
		miEnd.addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) { miEndActionPerformed(e);}});
		miSaveIpDatabase.addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) { miSaveIpDatabaseActionPerformed(e);}});
		miAbout.addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) { miAboutActionPerformed(e);}});
		btnCheckConnection.addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) { btnCheckConnectionActionPerformed(e);}});
		btnActualize.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {btnActualizeActionPerformed(e);}});
		addWindowListener(new WindowAdapter() {public void windowClosing(WindowEvent e) {thisWindowClosing(e);}});
		// A click that leaves tab 0 selected rebuilds the group combo box, which picks up groups
		// added on the configuration tab.
		tabbPanMain.addMouseListener(new MouseAdapter() {public void mouseClicked(MouseEvent e) {tabbPanMainMouseClicked(e);}});
	}
	
	/**
	 * Empties both collections of the current database while the table is disabled.
	 */
	public void readIpDatabase(){

		table.setEnabled(false);
		
		data.getGroups().clear();
		data.getDevices().clear();
		
		for (int i = 0; i < table.getModel().getRowCount(); i++) {
			
		}
		table.setEnabled(true);
	}
	
	public MainDatabase	 getIpDatabase(){
		return data;
	}


	/**
	 * Closing the window ends the JVM with status 3, the same as the End menu item.
	 */
	private void thisWindowClosing(WindowEvent e) {
		System.exit(3);
	}

	private void miAboutActionPerformed(ActionEvent e) {
		new DialogAbout(this, "");
	}

	public TableModel getTableModel() {
		return table.getModel();
	}

	/**
	 * Validates the ticked rows in CHECK mode. Only when zero errors are reported does it schedule
	 * a Task for the selected group, 200 ms later on the shared timer.
	 */
	private void btnCheckConnectionActionPerformed(ActionEvent e) {
		
		if(cbScheme.getSelectedItem()==null){
			new DialogError(this, "Vyberte nejprve skupinu.");
			return;
		}

		int check;
		if((check=data.checkData(getChecked(table),(String)cbScheme.getSelectedItem(), NetConstants.Checks.CHECK, table))!=0){
			// Picks the Czech noun form by count: 1 takes "chyba", 2 to 4 take "chyby", and any
			// other nonzero value takes "chyb". For example, check=3 shows the "chyby" wording.
			if(check==1) new DialogError(this, "Ve vybraných záznamech se nachází celkem "+check+" chyba!!!");
			else if((check==2)||(check==3)||(check==4)) new DialogError(this, "Ve vybraných záznamech se nachází celkem "+check+" chyby!!!");
			else new DialogError(this, "Ve vybraných záznamech se nachází celkem "+check+" chyb!!!");

			return;
		};

		// The combo box index goes straight to data.getGroup. This holds because fillComboBox and
		// actualizeTheComboBox both list the groups in database order.
		t.schedule(new Task(table,this,data.getGroup(cbScheme.getSelectedIndex())),200);
	}

	private void miOpenIpDatabaseActionPerformed(ActionEvent e) {

		int returnVal = fcOpen.showOpenDialog(this);
		// A cancelled dialog leaves the table and data untouched. An approved file clears the
		// table before loading, even if loading then fails.
		if(returnVal == JFileChooser.APPROVE_OPTION){
			File file=fcOpen.getSelectedFile();
			((DefaultTableModel) table.getModel()).setRowCount(0);
			// This replaces the database object; the config panel gets the new one only through
			// readData in writeAllDataFromDatabase. A file that can't be read keeps the old one.
			MainDatabase md=FileReader.readDatabase(file);
			if(md==null) new DialogError(this, "Databázi se nepodařilo načíst!");
			else { data=md; writeAllDataFromDatabase(); }
			
		}

		// Runs whether or not a file was chosen, and refreshes the device list for whatever group
		// the configuration panel has selected.
		pc._groupsClicked();
	}

	private void miSaveIpDatabaseActionPerformed(ActionEvent e) {

		int returnVal = fcSave.showSaveDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file=fcSave.getSelectedFile();
			// A false return from saveDatabase is the only failure signal handled here.
			if(!FileReader.saveDatabase(file,data)) new DialogError(this, "Databázi se nepodařilo uložit!");
		}
	}

	private void miEndActionPerformed(ActionEvent e) {
		System.exit(3);
	}

	/**
	 * Same guard and validation as the connection check, but in DOWNLOAD mode. Passing both starts
	 * a transfer.
	 */
	private void btnDownloadActionPerformed(ActionEvent e) {
		
		if(cbScheme.getSelectedItem()==null){
			new DialogError(this, "Vyberte nejprve skupinu.");
			return;
		}
		
		int check;
		if((check=data.checkData(getChecked(table),(String)cbScheme.getSelectedItem(), NetConstants.Checks.DOWNLOAD, table))!=0){
			if(check==1) new DialogError(this, "Ve vybraných záznamech se nachází celkem "+check+" chyba!!!");
			else if((check==2)||(check==3)||(check==4)) new DialogError(this, "Ve vybraných záznamech se nachází celkem "+check+" chyby!!!");
			else new DialogError(this, "Ve vybraných záznamech se nachází celkem "+check+" chyb!!!");
			return;
		};
		
		// A fresh manager for each transfer; the versioning checkbox state is passed through as it
		// is.
		cm = new CommunicationManager();
		cm.startOfCommunication(this, table, data, NetConstants.DOWNLOAD,cbVersioning.isSelected());

	}
	
	private void btnUploadActionPerformed(ActionEvent e) {
		
		if(cbScheme.getSelectedItem()==null){
			new DialogError(this, "Vyberte nejprve skupinu.");
			return;
		}
		
		int check;
		if((check=data.checkData(getChecked(table),(String)cbScheme.getSelectedItem(), NetConstants.Checks.UPLOAD, table))!=0){
			if(check==1) new DialogError(this, "Ve vybraných záznamech se nachází celkem "+check+" chyba!!!");
			else if((check==2)||(check==3)||(check==4)) new DialogError(this, "Ve vybraných záznamech se nachází celkem "+check+" chyby!!!");
			else new DialogError(this, "Ve vybraných záznamech se nachází celkem "+check+" chyb!!!");
			return;
		};
		
		cm = new CommunicationManager();
		cm.startOfCommunication(this, table, data, NetConstants.UPLOAD,cbVersioning.isSelected());
		
	}

	private void btnActualizeActionPerformed(ActionEvent e) {
		
		actualizeTheTable();
	}

	private void tabbPanMainMouseClicked(MouseEvent e) {
		if(tabbPanMain.getSelectedIndex()==0) {
			actualizeTheComboBox();
		}
	}

	/**
	 * Rebuilds the existing model in place from the group names, in database order. Unlike
	 * fillComboBox, it neither sets a selection nor touches the table.
	 */
	private void actualizeTheComboBox() {
		
		DefaultComboBoxModel dcbm=(DefaultComboBoxModel) cbScheme.getModel();
		dcbm.removeAllElements();
		
		for (Group g : data.getGroups()) {
			dcbm.addElement(g.getName());
		}
	}
	
	/**
	 * Each row gets the name in column 0, the IP in column 1, two empty status columns and a
	 * ticked box in column 4, so every device starts selected.
	 */
	private void writeDataToTable(Group g) {
		DefaultTableModel dtm = (DefaultTableModel) table.getModel();
		while(dtm.getRowCount()!=0) dtm.removeRow(0);
		for (Device d : g.getDevices()) {
			dtm.addRow(new Object[] {d.getName(),d.getIpAddress(),"","",true});
		}
	}
	
	/**
	 * Writes the selected group to the table, validates it, fills column 2 with each configuration
	 * file's date, then schedules a Task 200 ms later.
	 */
	private void actualizeTheTable(){
		
		if(cbScheme.getSelectedItem()==null){
			new DialogError(this, "Vyberte nejprve skupinu.");
			return;
		}
		
		Group g=data.getGroup(cbScheme.getSelectedIndex());
		writeDataToTable(g);
		
		int check;
		// Validates the rows of the group just written to the table.
		if((check=data.checkData(getChecked(table),(String)cbScheme.getSelectedItem(), NetConstants.Checks.CHECK, table))!=0){
			if(check==1) new DialogError(this, "Ve vybraných záznamech se nachází celkem "+check+" chyba!!!");
			else if((check==2)||(check==3)||(check==4)) new DialogError(this, "Ve vybraných záznamech se nachází celkem "+check+" chyby!!!");
			else new DialogError(this, "Ve vybraných záznamech se nachází celkem "+check+" chyb!!!");
			return;
		};
		
		long l;
		for (int i = 0; i<table.getRowCount(); i++){

			String filename;
			// Rows are matched back to devices by the name in column 0.
			filename=g.getDevice((String)table.getValueAt(i,0)).getFilename();
			// findFile returns 0 when the configuration file does not exist
			if((l=FileReader.findFile(data.getPath(),filename))==0){
				table.setValueAt("Konfigurace nenalezena!", i, 2);
				continue;
			}
			// A nonzero result is used as epoch milliseconds and shown in column 2 as a date.
			table.setValueAt(new Date(l).toString(), i, 2);
		}
		t.schedule(new Task(table,this,data.getGroup(cbScheme.getSelectedIndex())),200);
	}
	
	/**
	 * Finds the group by its selected name and takes devices by row index, so rows must stay in
	 * the order writeDataToTable wrote them. For example, ticks on rows 0 and 2 return the group's
	 * first and third devices.
	 */
	public Vector<Device> getSelectedDevices() {
		Vector<Device> res = new Vector<Device>();
		Group g = data.getGroup((String)cbScheme.getSelectedItem());
		for (int i = 0; i < table.getRowCount(); i++) {
			if(table.getValueAt(i, 4).equals(true)) res.add(g.getDevice(i));
		}
		return res;
	}

	/**
	 * Returns the indices of the rows whose column 4 equals Boolean true. With no rows ticked the
	 * vector is empty.
	 */
	private Vector<Integer> getChecked(JTable table) {
		Vector<Integer> res = new Vector<Integer>();
		for (int r = 0; r < table.getRowCount(); r++) {
			if(table.getValueAt(r, 4).equals(true)) res.add(r);
		}
		return res;
	}

	/**
	 * Fills the combo box and table from data, then passes data to pc. An exception from any step
	 * ends the remaining steps and is ignored.
	 */
	private void writeAllDataFromDatabase(){
	
		try{
			if(data.getGroups()!=null){
				fillComboBox();
				if(data.getGroups().size()!=0) writeDataToTable(data.getFirstGroup());
				pc.readData(data);
			}
		}catch(Exception e){
		}
	}
	
	/**
	 * Installs a new model instead of editing the old one. With groups present, it selects index 0
	 * and writes the first group to the table.
	 */
	private void fillComboBox() {
		
		DefaultComboBoxModel cbmodel = new DefaultComboBoxModel<>();

		// An empty database gets the empty model.
		if(data.getGroups().size()==0){
			cbScheme.setModel(cbmodel);
			return;
		}
		
		for (Group g : data.getGroups()) {
			cbmodel.addElement(g.getName());
		}
		cbScheme.setModel(cbmodel);
		cbScheme.setSelectedIndex(0);
		
		writeDataToTable(data.getFirstGroup());
	}
	
}
