/*
 * Tests of the main window driven through the window fixture: how an opened, saved or rejected
 * database file shows in the scheme list, table and settings tab, and how the About dialog, the
 * tick buttons and the Aktualizovat and Upload buttons change that view. Its two static helpers
 * turn a list model and a table column into strings, and the other window tests also use them.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Database.Device;
import Database.Group;
import Database.MainDatabase;

import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;

import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListModel;

import org.junit.Test;

public class MainWindowTest extends WindowFixture {

	/**
	 * Joins the items with commas and no spaces, giving an empty string for an empty model; the
	 * settings lists hold one placeholder text when empty, and the tests compare against that.
	 */
	static String items(ListModel m) {
		String s = "";
		for (int i = 0; i < m.getSize(); i++) s += (i == 0 ? "" : ",") + m.getElementAt(i);
		return s;
	}

	/**
	 * Reads column c of every row through getValueAt and formats them as Arrays.toString does,
	 * e.g. [r1, r2]; the tests read 0 name, 1 IP, 2 file date, 3 connection and 4 tick.
	 */
	static String column(JTable t, int c) {
		Object[] v = new Object[t.getRowCount()];
		for (int r = 0; r < v.length; r++) v[r] = t.getValueAt(r, c);
		return Arrays.toString(v);
	}

	@Test
	public void openingADatabaseFillsSchemeTableSettingsAndPath() throws Exception {
		open(sampleDatabase());
		// Groups appear in file order, the first one is selected, and its two devices fill the
		// table with every row ticked.
		assertEquals("core,empty,edge,bad", items(w.cbScheme.getModel()));
		assertEquals("core", w.cbScheme.getSelectedItem());
		assertEquals("[r1, r2]", column(w.table, 0));
		assertEquals("[127.0.0.12, 127.0.0.13]", column(w.table, 1));
		assertEquals("[true, true]", column(w.table, 4));
		assertEquals("core,empty,edge,bad", items(settings().getGroupList().getModel()));
		assertEquals("r1,r2", items(settings().getDeviceList().getModel()));
		assertEquals(dataFolder.getPath(), pathField().getText());
	}

	@Test
	public void aboutDialogGivesTheWindowBackOnOkAndOnClosing() throws Exception {
		click(w.miAbout);
		DialogAbout about = dialog(DialogAbout.class, "O programu");
		assertFalse(get(w::isEnabled));
		onEdt(about.btnOk::doClick);
		assertTrue(get(w::isEnabled));
		assertFalse(about.isShowing());

		click(w.miAbout);
		DialogAbout again = dialog(DialogAbout.class, "O programu");
		onEdt(() -> again.dispatchEvent(new WindowEvent(again, WindowEvent.WINDOW_CLOSING)));
		assertTrue(get(w::isEnabled));
		assertFalse(again.isShowing());
	}

	@Test
	public void tickAllAndNoneSetEveryRow() throws Exception {
		open(sampleDatabase());
		// mouseClick dispatches a mouse event rather than an action, so the window must react to
		// the click itself; each radio button also has to clear the other.
		mouseClick(w.rbNone);
		assertEquals("[false, false]", column(w.table, 4));
		assertFalse(w.rbAll.isSelected());
		mouseClick(w.rbAll);
		assertEquals("[true, true]", column(w.table, 4));
		assertFalse(w.rbNone.isSelected());
	}

	@Test
	public void clickingTheGeneralTabRefillsTheSchemeList() throws Exception {
		open(sampleDatabase());
		// A group added on the settings tab does not reach the scheme combo, still 4 items, until
		// the General tab is clicked.
		onEdt(() -> settings().addGroup("access"));
		assertEquals(4, w.cbScheme.getItemCount());
		mouseClick(w.tabbPanMain);
		assertEquals("core,empty,edge,bad,access", items(w.cbScheme.getModel()));
	}

	/**
	 * Flattens a database into one line: path, each device as name=ip, then each group in brackets
	 * with name@ip:filename and a comma per device.
	 */
	static String describe(MainDatabase md) {
		String s = md.getPath();
		for (Device d: md.getDevices()) s += " " + d.getName() + "=" + d.getIpAddress();
		for (Group g: md.getGroups()) {
			s += " " + g.getName() + "[";
			for (Device d: g.getDevices()) s += d.getName() + "@" + d.getIpAddress() + ":" + d.getFilename() + ",";
			s += "]";
		}
		return s;
	}

	@Test
	public void savedDatabaseWithAnEmptyGroupAndCzechNamesOpensWhole() throws Exception {
		open(sampleDatabase());
		onEdt(() -> { settings().addGroup("Páteř"); w.getIpDatabase().addDevice("směrovač", "127.0.0.16"); });
		String before = describe(w.getIpDatabase());
		// r4 with an empty IP and r5 with 127.0.x.15 are kept as written, r2, given no file in the
		// sample, has core-r2.confg, and směrovač is in the device list but in no group.
		assertEquals(dataFolder + " r1=127.0.0.12 r2=127.0.0.13 r3=127.0.0.14 r4= r5=127.0.x.15 směrovač=127.0.0.16 core[r1@127.0.0.12:core-r1.confg,"
				+ "r2@127.0.0.13:core-r2.confg,] empty[] edge[r3@127.0.0.14:edge-r3.confg,] bad[r4@:bad-r4.confg,r5@127.0.x.15:bad-r5.confg,] Páteř[]", before);
		// Save and reopen must give back the same line, empty groups, Czech letters and invalid
		// addresses included.
		saveAndReopen();
		assertEquals(before, describe(w.getIpDatabase()));
	}

	@Test
	public void aFileThatCannotBeReadKeepsTheOpenDatabase() throws Exception {
		open(sampleDatabase());
		File bad = tmp.newFile();
		// The group names a device never declared under a device section; the expected result is
		// an error and the four groups that were open before.
		Files.writeString(bad.toPath(), "<general>\npath=" + dataFolder + "\n<group>\nname=g\ndevice:filename=undeclared\n");
		click(w.miOpenIpDatabase);
		answer(w.fcOpen, bad);
		assertEquals("Databázi se nepodařilo načíst!", acknowledgeError());
		assertEquals("core,empty,edge,bad", items(w.cbScheme.getModel()));
		assertEquals(4, w.getIpDatabase().getGroups().size());
	}

	@Test
	public void aDatabaseWithoutGroupsReplacesTheOpenOne() throws Exception {
		open(sampleDatabase());
		File none = tmp.newFile();
		// Devices but no group section: this file still replaces the open database, so the test
		// polls for an empty combo instead of using open, which waits for items.
		Files.writeString(none.toPath(), "<general>\npath=" + tmp.getRoot() + "\n<device>\nname=r1\nip=127.0.0.12\n");
		click(w.miOpenIpDatabase);
		answer(w.fcOpen, none);
		waitFor("no groups shown", () -> w.cbScheme.getItemCount() == 0);
		assertEquals(0, w.table.getRowCount());
		assertEquals("Seznam je prázdný", items(settings().getGroupList().getModel()));
		assertEquals("Seznam je prázdný", items(settings().getDeviceList().getModel()));
		assertEquals(tmp.getRoot().getPath(), pathField().getText());
		onEdt(() -> settings().addGroup("access"));
		// A group added to the group-less database becomes its first group.
		assertEquals("access", w.getIpDatabase().getFirstGroup().getName());
	}

	@Test
	public void aktualizovatShowsTheChosenGroupWithFileDatesAndConnection() throws Exception {
		// Only r1 has a file, so the date column shows its modification date as Date.toString
		// prints it and r2 shows the not-found text.
		File r1 = new File(dataFolder, "core-r1.confg");
		r1.createNewFile();
		open(sampleDatabase());
		onEdt(() -> w.cbScheme.setSelectedItem("edge"));
		onEdt(w.btnActualize::doClick);
		assertEquals("[r3]", column(w.table, 0));
		onEdt(() -> w.cbScheme.setSelectedItem("core"));
		onEdt(w.btnActualize::doClick);
		assertEquals("[r1, r2]", column(w.table, 0));
		assertEquals("[" + new Date(r1.lastModified()) + ", Konfigurace nenalezena!]", column(w.table, 2));
		// The connection column fills in after the button returns, so it is polled rather than
		// read once.
		waitFor("both rows pinged", () -> column(w.table, 3).equals("[Připojeno, Připojeno]"));

		onEdt(() -> w.cbScheme.setSelectedItem("bad"));
		onEdt(w.btnActualize::doClick);
		// The bad group holds r4 with no IP and r5 with a malformed one; each counts as one error,
		// 2 in all, and both rows show the missing-IP text.
		assertEquals("Ve vybraných záznamech se nachází celkem 2 chyby!!!", acknowledgeError());
		assertEquals("[Chybí IP adresa!!!, Chybí IP adresa!!!]", column(w.table, 1));
	}

	@Test
	public void uploadFindsFilesInTheDataFolderAndMarksAMissingOne() throws Exception {
		// Only r1's file exists, so Upload counts one error, leaves r1's cell empty and marks r2's
		// file as not found.
		new File(dataFolder, "core-r1.confg").createNewFile();
		open(sampleDatabase());
		onEdt(w.btnUpload::doClick);
		assertEquals("Ve vybraných záznamech se nachází celkem 1 chyba!!!", acknowledgeError());
		assertEquals("[, Soubor nenalezen!!]", column(w.table, 2));
	}
}
