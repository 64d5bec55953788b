package gui;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * One main window a test, driven on the event thread as a person drives it, with a sample
 * database whose data folder is a temporary one.
 */
public abstract class WindowFixture {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	protected MyWindow w;
	protected File dataFolder;

	@Before
	public void openWindow() throws Exception {
		dataFolder = tmp.newFolder("data");
		onEdt(() -> { w = new MyWindow(); w.setVisible(true); });
	}

	@After
	public void closeWindows() throws Exception {
		onEdt(() -> { for (Window x: Window.getWindows()) x.dispose(); });
	}

	/** Groups core (r1, r2 without a file), empty, edge (r3) and bad (r4 without an IP, r5 with a wrong one). */
	protected File sampleDatabase() throws Exception {
		File db = tmp.newFile();
		Files.writeString(db.toPath(), "#sample\n<general>\npath=" + dataFolder + "\n"
				+ "<device>\nname=r1\nip=127.0.0.12\n<device>\nname=r2\nip=127.0.0.13\n"
				+ "<device>\nname=r3\nip=127.0.0.14\n<device>\nname=r4\nip=\n<device>\nname=r5\nip=127.0.x.15\n"
				+ "<group>\nname=core\ndevice:filename=r1:core-r1.confg,r2\n<group>\nname=empty\n"
				+ "<group>\nname=edge\ndevice:filename=r3:edge-r3.confg\n<group>\nname=bad\ndevice:filename=r4,r5\n");
		return db;
	}

	/** Soubor › Načíst databázi ze souboru, answering the chooser with the file. */
	protected void open(File db) throws Exception {
		click(w.miOpenIpDatabase);
		answer(w.fcOpen, db);
		waitFor("the database shown", () -> w.cbScheme.getItemCount() > 0);
	}

	/** Soubor › Uložit současnou databázi into a new file, then opens that file. */
	protected void saveAndReopen() throws Exception {
		File saved = new File(tmp.getRoot(), "saved.txt");
		click(w.miSaveIpDatabase);
		answer(w.fcSave, saved);
		waitFor("the saved file", saved::exists);
		onEdt(() -> w.cbScheme.removeAllItems());
		open(saved);
	}

	/** Umístění dat's text field. */
	protected JTextField pathField() {
		return (JTextField) ((JPanel) settings().getComponent(3)).getComponent(1);
	}

	protected PanelConfig settings() {
		return (PanelConfig) w.tabbPanMain.getComponentAt(1);
	}

	/** Presses a button later, as its handler may block in a modal dialog. */
	static void click(AbstractButton b) {
		SwingUtilities.invokeLater(b::doClick);
	}

	static void mouseClick(Component c) throws Exception {
		onEdt(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
	}

	static void clickRow(JList list, int i) throws Exception {
		onEdt(() -> list.setSelectedIndex(i));
		mouseClick(list);
	}

	static void answer(JFileChooser fc, File f) throws Exception {
		waitFor("the file chooser", fc::isShowing);
		onEdt(() -> { fc.setSelectedFile(f); fc.approveSelection(); });
	}

	/** The showing dialog of the type and title; waits for it. */
	static <T extends Dialog> T dialog(Class<T> type, String title) throws Exception {
		Object[] found = new Object[1];
		waitFor(title, () -> {
			for (Window x: Window.getWindows()) {
				if (type.isInstance(x) && x.isShowing() && title.equals(((Dialog) x).getTitle())) {
					found[0] = x;
					return true;
				}
			}
			return false;
		});
		return type.cast(found[0]);
	}

	/** Reads the error dialog's text and presses its OK. */
	static String acknowledgeError() throws Exception {
		DialogError e = dialog(DialogError.class, "Chyba!");
		String text = e.lb.getText();
		onEdt(e.btnOk::doClick);
		return text;
	}

	static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	static <T> T get(Callable<T> c) throws Exception {
		FutureTask<T> f = new FutureTask<T>(c);
		SwingUtilities.invokeAndWait(f);
		return f.get();
	}

	static void waitFor(String what, BooleanSupplier c) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!get(c::getAsBoolean)) {
			if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
			Thread.sleep(50);
		}
	}
}
