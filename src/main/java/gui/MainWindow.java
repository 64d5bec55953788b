/*
 * Builds the main application window. A File and Help menu bar sits above one tab, which holds a
 * vertical split. The device table is in the top half; the operation panel in the bottom half
 * holds a scheme combo box with a refresh button, the command buttons, select-all and select-none
 * radio buttons, and a versioning checkbox. Open and save file choosers are also set up but not
 * shown. The two radio buttons are the only controls given behaviour here: they deselect each
 * other and write true or false into the selection column of every table row. All components are
 * protected fields with no other listeners attached in this class.
 */
package gui;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumnModel;

public class MainWindow extends JFrame {

	private static final long serialVersionUID = -2496578446423461953L;
	/**
	 * The indentation of the fields mirrors how the components are nested inside each other.
	 */
	protected JMenuBar menu;
		protected JMenu mnFile;
			protected JMenuItem miOpenIpDatabase;
			protected JMenuItem miSaveIpDatabase;
			protected JMenuItem miEnd;
		protected JMenu mnHelp;
			protected JMenuItem miAbout;
	protected JTabbedPane tabbPanMain;
		protected JSplitPane sp;
			protected JScrollPane spTable;
				protected JTable table;
			protected JPanel pnOperation;
				protected JPanel pnChoice;
					protected JRadioButton rbAll;
					protected JRadioButton rbNone;
				protected JPanel pnCommand;
					protected MyButton btnDownload;
					protected MyButton btnUpload;
					protected MyButton btnCheckConnection;
				protected JPanel pnScheme;
					protected MyButton btnActualize;
					protected JComboBox cbScheme;
				protected JCheckBox cbVersioning;
				protected JPanel pnChoVer;
	
		protected JFileChooser fcOpen;
		protected JFileChooser fcSave;
	
	
	public MainWindow() {
		initComponents();
	}
	
	/**
	 * The radio buttons are not in a ButtonGroup, so each click handler sets both of them to keep
	 * them exclusive.
	 */
	private void rbAllMouseClicked(MouseEvent e) {
		int i;
		rbNone.setSelected(false);
		rbAll.setSelected(true);
		// Column 4 is the Boolean "Výběr" column of MyTableModel, which is its only editable
		// column, so every row's checkbox is ticked.
		for(i=0; i<table.getRowCount();i++){//nastavi vsechny checkboxy v tabulce
			table.setValueAt(true, i, 4);
		}
	}

	private void rbNoneMouseClicked(MouseEvent e) {
		int i;
		rbNone.setSelected(true);
		rbAll.setSelected(false);
		for(i=0; i<table.getRowCount();i++){//nastavi vsechny checkboxy v tabulce
			// Clears the same column 4 checkbox on every row.
			table.setValueAt(false, i, 4);
		}
	}

	private void initComponents() {
		menu = new JMenuBar();
		mnFile = new JMenu();
		miOpenIpDatabase = new JMenuItem();
		miSaveIpDatabase = new JMenuItem();
		miEnd = new JMenuItem();
		mnHelp = new JMenu();
		miAbout = new JMenuItem();
		tabbPanMain = new JTabbedPane();
		sp = new JSplitPane();
		spTable = new JScrollPane();
		table = new JTable();
		pnOperation = new JPanel();
		pnChoice = new JPanel();
		rbAll = new JRadioButton();
		rbNone = new JRadioButton();
		pnCommand=new JPanel();
		btnDownload=new MyButton("Download");
		btnUpload=new MyButton("Upload");
		btnCheckConnection=new MyButton("Ověřit připojení");
		btnCheckConnection.setPreferredSize(new Dimension(120,GuiConstants.btnHeight));
		pnScheme=new JPanel();
		btnActualize=new MyButton("Aktualizovat");
		btnActualize.setPreferredSize(new Dimension(100,GuiConstants.btnHeight));
		cbScheme=new JComboBox();
		cbVersioning=new JCheckBox();
		fcOpen=new JFileChooser();
		fcSave=new JFileChooser();
		pnChoVer=new JPanel();
		

	
	//======== MainWindow ========
		setTitle("Správa konfigurací Cisco páteřní sítě");
		setResizable(true);
		Container contentPane = getContentPane();
		// A default GridLayout has a single cell, so the tabbed pane added later fills the whole
		// frame.
		contentPane.setLayout(new GridLayout());
	
	//======== Menu programu ========
		mnFile.setText("Soubor");
			miOpenIpDatabase.setText("Načíst databázi ze souboru");
			mnFile.add(miOpenIpDatabase);
			miSaveIpDatabase.setText("Uložit současnou databázi");
			mnFile.add(miSaveIpDatabase);
			miEnd.setText("Konec");
			mnFile.add(miEnd);
		menu.add(mnFile);
		mnHelp.setText("Nápověda");
			miAbout.setText("O programu");
			mnHelp.add(miAbout);
		menu.add(mnHelp);
	this.setJMenuBar(menu);
	
	//====== Hlavni okno ========
		sp.setOrientation(JSplitPane.VERTICAL_SPLIT);
			//tabulka se zarizenimi
			spTable.setMinimumSize(new Dimension(452, 200));
			// The column indices below depend on the five-column order that MyTableModel sets up.
			table.setModel(new MyTableModel());
			TableColumnModel cm=table.getColumnModel();
			cm.getColumn(2).setPreferredWidth(150);
			cm.getColumn(4).setPreferredWidth(30);
			// Column 3 ("Připojeno") is drawn by ColorColumnRenderer, which is given green, black
			// and the table's model.
			table.getColumnModel().getColumn(3).setCellRenderer(new ColorColumnRenderer(Color.green, Color.black, table.getModel()));
			spTable.setViewportView(table);
			sp.setTopComponent(spTable);

			//panel vyberu zarizeni, prikazu a schema
			pnOperation.setLayout(new FlowLayout(FlowLayout.CENTER,20,5));
			//sceme
				pnScheme.setBorder(new TitledBorder("Schéma"));
				pnScheme.setPreferredSize(new Dimension(200,100));
				pnScheme.setLayout(new FlowLayout(FlowLayout.CENTER,10,10));
				cbScheme.setPreferredSize(new Dimension(140,20));
				pnScheme.add(cbScheme);
				pnScheme.add(btnActualize);
				pnOperation.add(pnScheme);
			//prikazy
				pnCommand.setBorder(new TitledBorder("Provést"));
				pnCommand.setPreferredSize(new Dimension(200,100));
				pnCommand.setLayout(new FlowLayout(FlowLayout.CENTER,10,10));
				pnCommand.add(btnCheckConnection);
				pnCommand.add(btnDownload);
				pnCommand.add(btnUpload);
				pnOperation.add(pnCommand);
			//vyber zarizeni
				pnChoVer.setPreferredSize(new Dimension(150,110));
				pnChoVer.setLayout(new FlowLayout());

				pnChoice.setBorder(new TitledBorder("Výběr"));
				pnChoice.setPreferredSize(new Dimension(150, 75));
				pnChoice.setLayout(new GridLayout(2,0,0,5));
				rbAll.setText("Všechna zařizení");
				// rbAll starts selected even though no rows exist yet, so rows added later are not
				// ticked by this setting.
				rbAll.setSelected(true);
				rbAll.addMouseListener(new MouseAdapter(){
					public void mouseClicked(MouseEvent e){
						rbAllMouseClicked(e);
					}
				});
				pnChoice.add(rbAll);
				rbNone.setText("Žádné");
				rbNone.setFocusable(false);
				rbNone.addMouseListener(new MouseAdapter(){
					public void mouseClicked(MouseEvent e){
						rbNoneMouseClicked(e);
					}
				});
				pnChoice.add(rbNone);
				pnChoVer.add(pnChoice);
			//verzovat
				cbVersioning.setText("Zapnout verzování");
				cbVersioning.setSelected(true);
				pnChoVer.add(cbVersioning);
				pnOperation.add(pnChoVer);
			sp.setBottomComponent(pnOperation);
	
		tabbPanMain.addTab("Obecné", sp);
		contentPane.add(tabbPanMain);
		setSize(675, 430);
		// A frame built with no owner gets null from getOwner, so this centers the window on the
		// screen.
		setLocationRelativeTo(getOwner());
		//======== Souborovy vyber ========
		fcOpen.setDialogType(JFileChooser.OPEN_DIALOG);
		fcOpen.setDialogTitle("Otevřít tabulku s IP adresami");
		// Turning off the accept-all filter means the choosers offer only file filters that are
		// added to them explicitly.
		fcOpen.setAcceptAllFileFilterUsed(false);
		fcSave.setDialogTitle("Uložit tabulku s IP adresami");
		fcSave.setAcceptAllFileFilterUsed(false);
		fcSave.setDialogType(JFileChooser.SAVE_DIALOG);
	}

}
