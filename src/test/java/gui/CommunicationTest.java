/*
 * Presses the main window's connection check, Download and Upload buttons against Peer threads,
 * each serving one connection on its own loopback address. A test starts its peers before the
 * button is pressed and afterwards compares the lines each peer recorded, and the table's
 * connection column, with the expected dialogue. After each test the peers' server sockets are
 * closed, so a peer still waiting in accept ends.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

/**
 * Ověřit připojení, Download and Upload against peers on loopback port 23 (the tests run as root)
 * that record the lines they receive.
 */
public class CommunicationTest extends WindowFixture {
	/**
	 * Every peer started by a test, kept so that closePeers reaches each one whether or not the
	 * window ever connected to it.
	 */
	private Vector<Peer> peers = new Vector<Peer>();

	static class Peer extends Thread {
		final Vector<String> lines = new Vector<String>();
		final ServerSocket server;

		Peer(String ip) throws IOException {
			// Binding to one address with backlog 1 lets several peers share port 23 on distinct
			// loopback addresses; the socket is bound before start, so it listens before the
			// window connects.
			server = new ServerSocket(23, 1, InetAddress.getByName(ip));
			start();
		}

		public void run() {
			// The try-with-resources closes both the server and the one accepted socket, so each
			// peer serves exactly one session; an IOException, including the one from a server
			// closed while waiting in accept, just ends the thread.
			try (ServerSocket ss = server; Socket s = ss.accept()) {
				BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
				// The peer writes three fixed opening bytes and a user prompt before it reads any
				// line.
				s.getOutputStream().write(new byte[] {(byte) 255, (byte) 251, 3, 'U', 's', 'e', 'r', ':', ' '});
				String line;
				// Vector.add always returns true, so every line, exit included, is recorded before
				// the exit test, and a prompt is written back after each other line.
				while ((line = in.readLine()) != null && lines.add(line) && !line.equals("exit")) {
					s.getOutputStream().write("R1# ".getBytes());
				}
			} catch (IOException e) {
			}
		}
	}

	@After
	public void closePeers() throws Exception {
		for (Peer p: peers) p.server.close();
	}

	private Peer peer(String ip) throws IOException {
		peers.add(new Peer(ip));
		return peers.lastElement();
	}

	@Test
	public void checkConnectionMarksAnsweringAndSilentDevices() throws Exception {
		// With no database open no group is chosen, so the button only reports an error, and
		// closing that dialog must enable the main window again.
		onEdt(w.btnCheckConnection::doClick);
		DialogError e = dialog(DialogError.class, "Chyba!");
		assertEquals("Vyberte nejprve skupinu.", e.lb.getText());
		onEdt(() -> e.dispatchEvent(new WindowEvent(e, WindowEvent.WINDOW_CLOSING)));
		assertTrue(get(w::isEnabled));

		// 255.255.255.255 passes the IP check, but this computer refuses to ping it: nothing is sent.
		File db = sampleDatabase();
		Files.writeString(db.toPath(), Files.readString(db.toPath()).replace("127.0.0.13", "255.255.255.255"));
		open(db);
		onEdt(w.btnCheckConnection::doClick);
		waitFor("r1 connected, r2 not", () -> MainWindowTest.column(w.table, 3).equals("[Připojeno, Nepřipojeno]"));
	}

	@Test
	public void downloadAsksForTheRunningConfigurationUnderTheNextFreeName() throws Exception {
		// The existing core-r1.confg makes r1's next free name core-r1_1.confg, while r2 has no
		// file yet and is asked to save as core-r2.confg.
		new File(dataFolder, "core-r1.confg").createNewFile();
		Peer r1 = peer("127.0.0.12"), r2 = peer("127.0.0.13");
		open(sampleDatabase());
		click(w.btnDownload);
		waitFor("both rows done", () -> MainWindowTest.column(w.table, 3).equals("[Připojeno, Připojeno]"));
		// The expected TFTP host is this computer's address as the local host name resolves, the
		// same string the window must send after copy run tftp.
		String me = InetAddress.getLocalHost().getHostAddress();
		// With no telnet properties set, user and password are both admin, followed by the
		// command, the host, the file name and exit in that order.
		assertEquals("[admin, admin, copy run tftp, " + me + ", core-r1_1.confg, exit]", r1.lines.toString());
		assertEquals("[admin, admin, copy run tftp, " + me + ", core-r2.confg, exit]", r2.lines.toString());
	}

	@Test
	public void uploadAsksToReplaceTheConfigurationFromThisComputer() throws Exception {
		// 8 characters of prefix, 120 of padding and 6 of extension give a 134-character name,
		// checking that Upload sends the whole name inside the replace command.
		String longName = "core-r2-" + "x".repeat(120) + ".confg";
		new File(dataFolder, "core-r1.confg").createNewFile();
		new File(dataFolder, longName).createNewFile();
		Peer r1 = peer("127.0.0.12"), r2 = peer("127.0.0.13");
		File db = sampleDatabase();
		// Rewrites r2's entry in the core group from a bare r2 to r2 with that file, so r2 is
		// uploaded from the long name.
		Files.writeString(db.toPath(), Files.readString(db.toPath()).replace(",r2\n", ",r2:" + longName + "\n"));
		open(db);
		// These properties take the place of the admin login; the finally clears them so later
		// tests in the JVM see the default again.
		System.setProperty("telnet.user", "operator");
		System.setProperty("telnet.password", "heslo");
		try {
			click(w.btnUpload);
			waitFor("both rows done", () -> MainWindowTest.column(w.table, 3).equals("[Připojeno, Připojeno]"));
		} finally {
			System.clearProperty("telnet.user");
			System.clearProperty("telnet.password");
		}
		String me = InetAddress.getLocalHost().getHostAddress();
		// The replace command is confirmed with y before exit.
		assertEquals("[operator, heslo, configure replace tftp://" + me + "/core-r1.confg, y, exit]", r1.lines.toString());
		assertEquals("[operator, heslo, configure replace tftp://" + me + "/" + longName + ", y, exit]", r2.lines.toString());
	}
}
