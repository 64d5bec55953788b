/*
 * Colors a table cell by the value the stored model holds at that row and column, not by the value
 * argument. "Připojeno" gets the colors passed in, "Nepřipojeno" or Boolean false gets red with
 * white text, and anything else gets yellow. Row and column are therefore read as model indices.
 */
package gui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

public class ColorColumnRenderer extends DefaultTableCellRenderer{
	private static final long serialVersionUID = 1L;
	Color bkgndColor, fgndColor;
	 TableModel tableModel;
	 public ColorColumnRenderer(Color bkgnd, Color foregnd, TableModel tm) {
	 super();
	 bkgndColor = bkgnd;
	 fgndColor = foregnd;
	 tableModel = tm;
	 }
	 public Component getTableCellRendererComponent
	 (JTable table, Object value, boolean isSelected,
	 boolean hasFocus, int row, int column) {
	 Component cell = super.getTableCellRendererComponent
	 (table, value, isSelected, hasFocus, row, column);
	 // Compares by reference, so the model must hold the same string instance, such as the
	 // interned literal set from code.
	 if (tableModel.getValueAt(row, column) == "Připojeno") {
		 cell.setBackground(bkgndColor);
		 cell.setForeground(fgndColor);
	 } else if (tableModel.getValueAt(row, column) == "Nepřipojeno" ||
			 	tableModel.getValueAt(row, column).equals(false)) {
		 cell.setBackground(Color.red);
		 cell.setForeground(Color.white);
	 }else {
		 cell.setBackground(Color.yellow);
		 cell.setForeground(Color.yellow);
	 }
	 return cell;
	 }
}
