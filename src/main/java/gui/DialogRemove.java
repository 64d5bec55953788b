/*
 * Confirms removal of the selected device or the selected group in PanelConfig; the dialog type
 * picks both the layout and the action. For a device, a checkbox decides whether it is removed
 * only from the group selected in the group list or from the database by name. In both cases its
 * entry is then removed from the parent's device list model. For a group, the group is removed
 * from the database and from the group list by the selected index. The first remaining group is
 * then selected and its devices are loaded. Either path puts back the "Seznam je prázdný"
 * placeholder when a list becomes empty.
 */
package gui;

import Database.Device;
import Database.Group;
import Database.MainDatabase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.SwingConstants;

public class DialogRemove extends DialogNew{
	private static final long serialVersionUID = 1L;
	private JCheckBox cbFromDatabase;
	private MainDatabase data;
	private PanelConfig parent;

//KONSTRUKTOR
	public DialogRemove(JFrame owner,PanelConfig parent, GuiConstants.DialogTypes dialogTypes,ListModel model,MainDatabase data ) {
		super(owner,parent, dialogTypes);
		// The name field is not needed for a yes/no confirmation, so it is taken out of the
		// layout.
		mainPanel.remove(tfName);
		this.data=data;
		this.parent=parent;
		lbName.setHorizontalAlignment(SwingConstants.CENTER);
		remove(tfName);
		
		// The checkbox exists only for REMOVEDEVICE; removeDevice reads it, and
		// btnRemoveActionPerformed calls removeDevice only for that type.
		if(dialogTypes==GuiConstants.DialogTypes.REMOVEDEVICE)//odebrani zarizeni
		{
			cbFromDatabase=new JCheckBox("Odstranit z databáze");
			cbFromDatabase.setBounds(25, 70, 180, 20);
			contentPane.add(cbFromDatabase);
	
			this.setTitle("Odebrat zařízení...");
			lbName.setText("Odebrat vybrané zařízení?");
	
		}
	
		else
		{
			this.setTitle("Odebrat skupinu...");
			lbName.setText("Odebrat vybranou skupinu?");
			mainPanel.setBounds(0,0,260,110);
			setBounds(0,0,260,110);
			setLocationRelativeTo(getOwner());
		}
		btnOk.setText("ANO");
		btnCancel.setText("NE");
		btnOk.setBounds(45, 40, 60, GuiConstants.btnHeight);
		btnCancel.setBounds(150, 40, 60, GuiConstants.btnHeight);
		btnOk.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				btnRemoveActionPerformed(e);
			}
		});
		btnCancel.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				btnCancelActionPerformed(e);
			}
		});
	}
	

//AKCE TLACITKA

	public void btnRemoveActionPerformed(ActionEvent e) {
		// Other dialog types only close the dialog.
		if(type==GuiConstants.DialogTypes.REMOVEDEVICE)
		{removeDevice();}
		else if(type==GuiConstants.DialogTypes.REMOVEGROUP)
		{removeGroup();}
		dispose();
	}
	
//METODA PRO ODSTRANENI ZARIZENI
	public void removeDevice(){
		boolean fromDb= cbFromDatabase.isSelected();
		JList lstDevices=parent.getDeviceList();
		DefaultListModel model=((DefaultListModel)(lstDevices.getModel()));
		Group g;
		if(!fromDb)//pokud nebylo zaskrtnuto vymazat z databaze
		{
			g= data.getGroup((String)parent.getGroupList().getSelectedValue());
			// The device is removed from the group by its position in the displayed list, so the
			// group's device order must match the list model's order.
			g.removeDevice(lstDevices.getSelectedIndex());
		}
		else
		{
			data.removeDevice((String)(lstDevices.getSelectedValue()));
		}
		// The model entry is removed after the data changes, because removing it first would
		// change the selection those steps read.
		model.remove(lstDevices.getSelectedIndex());
		if(model.size()==0){model.addElement("Seznam je prázdný");}
	}

//METODA PRO ODSTRANENI SKUPINY
	public void removeGroup(){
		JList groupList = parent.getGroupList();
		DefaultListModel deviceList = (DefaultListModel)(parent.getDeviceList().getModel());
		Group g;
		Vector<Device> gDevices;
		// The database group is removed by the list index, so the database's group order must
		// match the group list. The list model entry is removed next, while the same index is
		// still selected.
		data.removeGroup(groupList.getSelectedIndex());
		((DefaultListModel)(groupList.getModel())).removeElementAt(groupList.getSelectedIndex());
		
		// The device list still shows the removed group's devices, so it is emptied before the
		// next group's devices are loaded.
		deviceList.clear();
//---Pokud existuji nejake skupiny, vyber prvni a nacti jeji zarizeni
		if(data.getGroups().size()!=0){
			// Selecting index 0 makes the first remaining group current; its name is then used to
			// fetch it from the database.
			groupList.setSelectedIndex(0);
			g=data.getGroup((String)groupList.getSelectedValue());
			gDevices=g.getDevices();
			if(gDevices.size()==0){deviceList.addElement("Seznam je prázdný");}
			else{
				for(Device d:gDevices)
					{deviceList.addElement(d.getName());}
			}
		}
//---Jinak pridej nalepky, ze je seznam prazdny
		else{
			// With no groups left, both lists get the placeholder so that neither is blank.
			deviceList.addElement("Seznam je prázdný");
			((DefaultListModel)(groupList.getModel())).addElement("Seznam je prázdný");
		}
	}
	public void btnCancelActionPerformed(ActionEvent e) {
		dispose();
	}
}
