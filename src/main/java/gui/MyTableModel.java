/*
 * The device table model, with five fixed columns: name, IP address, last configuration update,
 * connection state and a selection flag. Only the last column can be edited, and because its type
 * is Boolean, JTable shows it as a checkbox.
 */
package gui;

import javax.swing.table.DefaultTableModel;

public class MyTableModel extends DefaultTableModel {
	private static final long serialVersionUID = 4395422907638639156L;

	public MyTableModel(){
		super();
		addColumn("Název zařízení");
		addColumn("IP Adresa");
		addColumn("Poslední aktualizace konfigurace");
		addColumn("Připojeno");
		addColumn("Výběr");
	}
	@Override
    public boolean isCellEditable(int row, int col) {
    	// Columns 0 to 3 are read-only and only column 4 can be edited.
    	if(col<4){return false;}
    	else {return true;}
    }
	@SuppressWarnings("rawtypes")
	Class[] columnTypes = new Class[] {
        	String.class,String.class,Object.class,String.class, Boolean.class
    };
    
    boolean[] columnEditable = new boolean[] {
         false, false, false, false, true
    };
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Returning Boolean for column 4 makes JTable use a checkbox renderer and editor. An index
        // above 4 throws ArrayIndexOutOfBoundsException.
        return columnTypes[columnIndex];
    }
}
