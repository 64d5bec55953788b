/*
 * Provides a dialog for adding a device to the group being edited. It lists the names of all
 * devices already in the database. Clicking a name copies that device's name and IP address into
 * the two text fields. Confirming stores the device in the database, appends its name to the
 * parent panel's device list and adds a new Device to the group. The text "Seznam je prázdný"
 * marks an empty list, both here and in the parent's list model, and is checked for before any
 * entry is treated as a device name.
 */
package gui;

import Database.Device;
import Database.Group;
import Database.MainDatabase;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class DialogNewDevice extends DialogNew{
	private JList list;
	private DefaultListModel model;
	private DefaultListModel mdlDevices;
	private JTextField tfip; 
	private MainDatabase data;
	private Group group;
	private JFrame owner;
	private JScrollPane scroll;
	private JLabel lbip;

	private static final long serialVersionUID = 1L;

//KONSTRUKOTR
	public DialogNewDevice(JFrame owner, PanelConfig parent,GuiConstants.DialogTypes dialogTypes, MainDatabase data,Group group) {
		super(owner,parent,dialogTypes);
		this.owner=owner;
		this.data=data;
		this.group=group;
		model=new DefaultListModel();
		lbip=new JLabel("Zadejte IP nového zařízení");
		tfip=new JTextField();
		list=new JList(model);
		scroll=new JScrollPane(list);

//---Nacteni seznamu zarizeni z databaze
		for(Device s:data.getDevices())
		{model.addElement(s.getName());}
		// The placeholder keeps the list from being blank when the database has no devices, and
		// listClicked ignores it.
		if (model.getSize()==0){model.addElement("Seznam je prázdný");}

		lbName.setBounds(20, 15, 170, 20);
		tfName.setBounds(20, 35, 170, 20);
		lbip.setBounds(20, 55, 170, 20);
		tfip.setBounds(20, 75, 170, 20);
		mainPanel.setBounds(0,0,200,360);
		setBounds(0,0,220,360);
		lbName.setPreferredSize(new Dimension(GuiConstants.listWidth+20, 20));
		tfName.setPreferredSize(new Dimension(GuiConstants.listWidth+20, 20));
		lbip.setPreferredSize(new Dimension(GuiConstants.listWidth+20, 20));
		tfip.setPreferredSize(new Dimension(GuiConstants.listWidth+20, 20));
		scroll.setPreferredSize(new Dimension(GuiConstants.listWidth+20, 190));
		

		// The FlowLayout set below places components by the order they are added and by their
		// preferred sizes, so the setPreferredSize calls above are the ones that control the
		// layout.
		setLocationRelativeTo(getOwner());
		// FlowLayout places components by add order and preferred size, so the setBounds calls
		// above are overridden once the layout runs.
		contentPane.setLayout(new FlowLayout(FlowLayout.CENTER,15,5));
		contentPane.removeAll();
		contentPane.add(lbName);
		contentPane.add(tfName);
		contentPane.add(lbip);
		contentPane.add(tfip);
		add(scroll);
		contentPane.add(btnOk);
		contentPane.add(btnCancel);

		list.addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent e){
				listClicked(e);
			}
		});
	}

//METODY
//---Udalost kliku na seznam
	protected void listClicked(MouseEvent e) {
		// Clicking the placeholder does nothing, so it is never looked up in the database as a
		// device name.
		if(list.getSelectedValue().equals("Seznam je prázdný")){
			return;
		}
		tfName.setText((String)list.getSelectedValue());
		// The IP address comes from the database record found by the name that was just copied
		// into tfName.
		tfip.setText(data.getDevice(tfName.getText()).getIpAddress());
	}

//AKCE TLACITKA
	public void btnOkActionPerformed(ActionEvent e) {
		// This is the model of the device list shown in PanelConfig, which is updated directly so
		// the new name appears without reloading.
		mdlDevices=(DefaultListModel)parent.getDeviceList().getModel();//seznam zarizeni - model
		

		if(tfName.getText().equals("") || tfip.getText().equals(""))
		{new DialogError(owner, "Zadejte/vyberte název zařízení a IP adresu!");}
		else{
			// The database call runs before the group's duplicate check, so it happens even when
			// the group already holds a device with this name.
			data.addDevice(tfName.getText(),tfip.getText());//pridani zarizeni do databaze
		
			if(group.getDevice(tfName.getText())==null){//overeni jestli zarizeni v aktualni skupine existuje
				// If the parent's list holds only the placeholder, it is cleared first so the
				// placeholder does not stay next to the first real device.
				if(mdlDevices.get(0).equals("Seznam je prázdný")){mdlDevices.clear();}
				mdlDevices.addElement(tfName.getText());//pridani zarizeni do seznamu zarizeni
				// The configuration file name joins the group name and the device name: group
				// "core" with device "R1" gives "core-R1.confg".
				group.addDevice(new Device(tfName.getText(),tfip.getText(),group.getName()+"-"+tfName.getText()+".confg"));//pridani zarizeni do skupiny
				// The dialog closes only after a successful add; after either error it stays open
				// so the input can be corrected.
				dispose();
			}

			else{
				new DialogError(owner, "Zařízení již ve skupině existuje!");
			}
		}
	}

	public void btnCancelActionPerformed(ActionEvent e) {
		dispose();
	}
}
