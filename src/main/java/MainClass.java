/*
 * Starts the program by creating the main window and showing it.
 */
import gui.MyWindow;

public class MainClass {
	public static void main(String[] args) {
		MyWindow mw = new MyWindow();
		mw.setVisible(true);
	}
}
