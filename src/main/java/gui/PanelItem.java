package gui;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * This class represents single panels in tab selecting frame.
 * Each panel contains variable number of items in JList. Panels
 * position of all components and buttons for Device add/remove.
 *
 * 
 */
public class PanelItem extends JPanel {

	private static final long serialVersionUID = 493856940791420069L;
	
	private String name;
	private JButton btnCreate, btnRemove, btnEdit;
	private JList list;
	private DefaultListModel model;
	private GuiConstants.PanelTypes type;
	
	/**
	 * Constructor
	 * 
	 * @param item	Name of the panel
	 * @param type	Type of the panel
	 */
	public PanelItem(String item,GuiConstants.PanelTypes type) {
		// The name must be set before init, which uses it as the border title.
		name = item;
		this.type = type;
		init();
	}
	
	/**
	 * This method initializes all internal components and properties.
	 */
	void init(){
		// construction of components
		setBorder(new TitledBorder(name));
		setLayout(null);
		
		// add button
		btnCreate = new MyButton("P\u0159idat");
		add(btnCreate);
		btnCreate.setBounds(30, 205, GuiConstants.btnWidth, GuiConstants.btnHeight);
		
		// remove button
		btnRemove = new MyButton("Odebrat");
		add(btnRemove);
		// Right edge lands at x = 180, mirroring the create button at x = 30.
		btnRemove.setBounds(180-GuiConstants.btnWidth, 205, GuiConstants.btnWidth, GuiConstants.btnHeight);
		
		// list
		model = new DefaultListModel<>();
		// The placeholder stays at index 0 and is selected below; add appends after it, so it is
		// never replaced and counts in the model size.
		model.addElement("Seznam je pr\u00e1zdn\u00fd");
		list = new JList<>();
		list.setModel(model);
		add(list);
		list.setBounds(20, 20, GuiConstants.listWidth, GuiConstants.listHeight);
		list.setSelectedIndex(0);
		
		// configuration specific for groups
		if( type == GuiConstants.PanelTypes.GROUPS) {
			btnEdit = new MyButton("Zm\u011bnit");
			add(btnEdit);
			list.setBounds(20, 20, GuiConstants.listWidth, 165);
			btnCreate.setBounds(30, 190, GuiConstants.btnWidth, GuiConstants.btnHeight);
			btnEdit.setBounds(72, 215, GuiConstants.btnWidth, GuiConstants.btnHeight);
			btnRemove.setBounds(180-GuiConstants.btnWidth, 190, GuiConstants.btnWidth, GuiConstants.btnHeight);
		}
	}
	

	public DefaultListModel getModel() {
		return model;
	}

	public JList getList() {
		return list;
	}
	
	public void setList(JList list) {
		this.list = list;
	}
	
	/**
	 * Adds a new item to a JList
	 * 
	 * @param newItem	Container with a new item
	 */
	public void add(String newItem){
		// Appends a list entry; it adds no component.
		model.addElement(newItem);
		list.setModel(model);
	}

	public JButton getBtnCreate() {
		return btnCreate;
	}

	public JButton getBtnRemove() {
		return btnRemove;
	}

	public JButton getBtnEdit() {
		return btnEdit;
	}
}
