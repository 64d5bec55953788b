/*
 * Holds the shared pixel sizes for buttons and lists, and the enums that choose dialog and panel
 * behaviour.
 */
package gui;

//Konstanty pouzite v GUI
class GuiConstants {
	static int btnHeight=21;
	static int btnWidth=70;
	static int listHeight=175;
	static int listWidth=170;
	

	enum DialogTypes {ADDGROUP,REMOVEGROUP,ADDDEVICE,REMOVEDEVICE,EDITDEVICE,EDITGROUP};
	enum PanelTypes {DEVICES,GROUPS};
}
