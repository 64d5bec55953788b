/*
 * Drives the settings tab through its group list, device list, device detail panel and data-folder
 * row, each reached by its index in the panel, and the dialogs and file choosers they open. Each
 * step checks both what the lists show and what the database then holds. Dialogs are found by type
 * and title after a button is pressed, so a renamed title or reordered component shows up here as
 * a timeout or a failed cast.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Database.Device;
import Database.MainDatabase;

import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.junit.Test;

public class PanelConfigTest extends WindowFixture {

	/**
	 * The settings panel's components 1, 2 and 3 are taken to be the device list panel, the detail
	 * panel and the data-folder row; a changed layout makes these casts throw.
	 */
	private PanelItem devices() {
		return (PanelItem) settings().getComponent(1);
	}

	private PanelDeviceDetail detail() {
		return (PanelDeviceDetail) settings().getComponent(2);
	}

	private MainDatabase data() {
		return w.getIpDatabase();
	}

	private String groups() {
		return MainWindowTest.items(settings().getGroupList().getModel());
	}

	private String deviceRows() {
		return MainWindowTest.items(settings().getDeviceList().getModel());
	}

	private void nameDialog(String title, String name) throws Exception {
		DialogNew d = dialog(DialogNew.class, title);
		onEdt(() -> { d.tfName.setText(name); d.btnOk.doClick(); });
	}

	private DialogNewDevice deviceDialog() throws Exception {
		onEdt(devices().getBtnCreate()::doClick);
		return dialog(DialogNewDevice.class, "Nové zařízení...");
	}

	/**
	 * Component 4 of the new-device dialog is a scroll pane over the devices already in the
	 * database, and component 3 is its IP field.
	 */
	private JList databaseList(DialogNewDevice d) {
		return (JList) ((JScrollPane) d.getContentPane().getComponent(4)).getViewport().getView();
	}

	private JTextField ipField(DialogNewDevice d) {
		return (JTextField) d.getContentPane().getComponent(3);
	}

	/** The chooser of the showing dialog with the title. */
	private JFileChooser chooser(String title) throws Exception {
		// A chooser shown through a JFileChooser dialog is that dialog's first content component,
		// so the title alone finds it.
		return (JFileChooser) dialog(JDialog.class, title).getContentPane().getComponent(0);
	}

	@Test
	public void groupsAreAddedRenamedRemovedAndShowTheirDevices() throws Exception {
		onEdt(settings().getGroups().getBtnCreate()::doClick);
		// An empty name adds nothing: the list still shows its placeholder.
		nameDialog("Nová skupina...", "");
		assertEquals("Seznam je prázdný", groups());
		onEdt(settings().getGroups().getBtnCreate()::doClick);
		nameDialog("Nová skupina...", "core");
		assertEquals("core", groups());
		assertEquals("core", data().getFirstGroup().getName());
		// A group exists but none is selected, so remove, edit and new device each report the same
		// missing-selection error.
		onEdt(settings().getGroups().getBtnRemove()::doClick);
		assertEquals("Vyberte nejprve skupinu.", acknowledgeError());
		onEdt(settings().getGroups().getBtnEdit()::doClick);
		assertEquals("Vyberte nejprve skupinu.", acknowledgeError());
		onEdt(devices().getBtnCreate()::doClick);
		assertEquals("Vyberte nejprve skupinu.", acknowledgeError());

		open(sampleDatabase());
		// clickRow selects index 2, edge, and then dispatches a click, which is what makes the
		// device list follow the selection.
		clickRow(settings().getGroupList(), 2);
		assertEquals("r3", deviceRows());
		onEdt(settings().getGroups().getBtnEdit()::doClick);
		nameDialog("Změnit...", "edge2");
		assertEquals("core,empty,edge2,bad", groups());
		// The renamed group keeps its one device.
		assertEquals(1, data().getGroup("edge2").getDevices().size());

		clickRow(settings().getGroupList(), 0);
		onEdt(settings().getGroups().getBtnRemove()::doClick);
		onEdt(dialog(DialogRemove.class, "Odebrat skupinu...").btnOk::doClick);
		assertEquals("empty,edge2,bad", groups());
		assertNull(data().getGroup("core"));
		// Removing the selected core moves the selection to index 0, now empty, whose device list
		// is empty; each of the next three removals takes the newly selected first group.
		assertEquals(0, settings().getGroupList().getSelectedIndex());
		assertEquals("Seznam je prázdný", deviceRows());
		for (int i = 0; i < 3; i++) {
			onEdt(settings().getGroups().getBtnRemove()::doClick);
			onEdt(dialog(DialogRemove.class, "Odebrat skupinu...").btnOk::doClick);
		}
		assertEquals("Seznam je prázdný", groups());
		assertEquals("Seznam je prázdný", deviceRows());
	}

	@Test
	public void devicesAreAddedTypedOrPickedAndRemovedFromGroupOrDatabase() throws Exception {
		open(sampleDatabase());
		clickRow(settings().getGroupList(), 1);
		DialogNewDevice d = deviceDialog();
		onEdt(() -> d.tfName.setText("r9"));
		onEdt(d.btnOk::doClick);
		// A name without an IP is refused with an error.
		assertEquals("Zadejte/vyberte název zařízení a IP adresu!", acknowledgeError());
		onEdt(() -> { ipField(d).setText("127.0.0.9"); d.btnOk.doClick(); });
		assertEquals("r9", deviceRows());
		Device r9 = data().getGroup("empty").getDevice("r9");
		assertEquals("127.0.0.9", r9.getIpAddress());
		// A new device gets the file name group, dash, device and .confg, here empty-r9.confg, and
		// also enters the database-wide device list.
		assertEquals("empty-r9.confg", r9.getFilename());
		assertEquals("127.0.0.9", data().getDevice("r9").getIpAddress());

		DialogNewDevice picked = deviceDialog();
		clickRow(databaseList(picked), 2);
		assertEquals("127.0.0.14", ipField(picked).getText());
		onEdt(picked.btnOk::doClick);
		assertEquals("r9,r3", deviceRows());
		// A device taken from the database gets a file name built from this group, empty-r3.confg.
		assertEquals("empty-r3.confg", data().getGroup("empty").getDevice("r3").getFilename());
		DialogNewDevice again = deviceDialog();
		clickRow(databaseList(again), 2);
		onEdt(again.btnOk::doClick);
		// The same device twice in one group is refused, and the test disposes the dialog itself.
		assertEquals("Zařízení již ve skupině existuje!", acknowledgeError());
		onEdt(again::dispose);

		// With the remove dialog's checkbox left clear, r9 leaves the group but stays in the
		// database.
		clickRow(settings().getDeviceList(), 0);
		onEdt(devices().getBtnRemove()::doClick);
		onEdt(dialog(DialogRemove.class, "Odebrat zařízení...").btnOk::doClick);
		assertEquals("r3", deviceRows());
		assertNull(data().getGroup("empty").getDevice("r9"));
		assertEquals("127.0.0.9", data().getDevice("r9").getIpAddress());

		clickRow(settings().getDeviceList(), 0);
		onEdt(devices().getBtnRemove()::doClick);
		DialogRemove fromDb = dialog(DialogRemove.class, "Odebrat zařízení...");
		// The dialog's last component is a checkbox; ticking it also removes r3 from the database
		// and from edge.
		onEdt(() -> { ((JCheckBox) fromDb.getContentPane().getComponent(fromDb.getContentPane().getComponentCount() - 1)).setSelected(true); fromDb.btnOk.doClick(); });
		assertEquals("Seznam je prázdný", deviceRows());
		assertNull(data().getDevice("r3"));
		assertNull(data().getGroup("edge").getDevice("r3"));
	}

	@Test
	public void deviceDetailIsShownAndItsFileIsPickedInsideTheDataFolder() throws Exception {
		File sub = new File(dataFolder, "old");
		sub.mkdir();
		// A subfolder and a second version of r2's file let the chooser be checked for staying
		// inside the data folder and for picking a name there.
		new File(dataFolder, "core-r2_1.confg").createNewFile();
		open(sampleDatabase());
		clickRow(settings().getDeviceList(), 1);
		assertEquals("r2", detail().getTfDevName().getText());
		assertEquals("127.0.0.13", detail().getTfIpAddress().getText());
		assertEquals("core-r2.confg", detail().getTfFilename().getText());

		click(detail().getBtnChange());
		JFileChooser fc = chooser("Vyberte zdrojový soubor...");
		// The chooser opens on the data folder, and moving Up from it, jumping to its parent, or
		// moving Up from a subfolder must all leave it there.
		assertEquals(dataFolder.getAbsoluteFile(), fc.getCurrentDirectory());
		onEdt(fc::changeToParentDirectory);
		assertEquals(dataFolder.getAbsoluteFile(), fc.getCurrentDirectory());
		onEdt(() -> fc.setCurrentDirectory(tmp.getRoot()));
		assertEquals(dataFolder.getAbsoluteFile(), fc.getCurrentDirectory());
		onEdt(() -> fc.setCurrentDirectory(sub));
		onEdt(fc::changeToParentDirectory);
		assertEquals(dataFolder.getAbsoluteFile(), fc.getCurrentDirectory());
		answer(fc, new File(dataFolder, "core-r2_1.confg"));
		// The picked name shows only in the detail field; the group's device keeps its old file
		// until Approve is pressed.
		waitFor("the picked name", () -> detail().getTfFilename().getText().equals("core-r2_1.confg"));
		assertEquals("core-r2.confg", data().getGroup("core").getDevice("r2").getFilename());
		onEdt(detail().getBtnApprove()::doClick);
		assertEquals("core-r2_1.confg", data().getGroup("core").getDevice("r2").getFilename());

		// Name and IP change together on Approve, and after save and reopen the renamed device
		// keeps the new IP and the picked file.
		onEdt(() -> { detail().getTfDevName().setText("r2b"); detail().getTfIpAddress().setText("127.0.0.23"); detail().getBtnApprove().doClick(); });
		assertEquals("r1,r2b", deviceRows());
		clickRow(settings().getDeviceList(), 1);
		assertEquals("r2b", detail().getTfDevName().getText());
		saveAndReopen();
		assertEquals("127.0.0.23", data().getGroup("core").getDevice("r2b").getIpAddress());
		assertEquals("core-r2_1.confg", data().getGroup("core").getDevice("r2b").getFilename());
	}

	@Test
	public void theChosenDataFolderBecomesTheDatabasePath() throws Exception {
		open(sampleDatabase());
		// The first component of the data-folder row opens the folder chooser; click queues the
		// press because the chooser blocks while shown.
		click((MyButton) ((JPanel) settings().getComponent(3)).getComponent(0));
		File chosen = tmp.newFolder("other");
		answer(chooser("Vyberte zdrojový adresář..."), chosen);
		waitFor("the new path", () -> chosen.getPath().equals(data().getPath()));
		assertEquals(chosen.getPath(), pathField().getText());
		// The settings tab must be enabled again once the chooser has closed.
		assertTrue(settings().isEnabled());
	}
}
