/*
 * STAND-IN, NOT A ROUTER. It plays the routers that the program talks to in its jobs 8-10
 * (Ověřit připojení, Download, Upload), on loopback addresses only, so that they can be tried on
 * one computer. It knows only the few telnet lines that the program sends.
 */
package router;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.commons.net.tftp.TFTP;
import org.apache.commons.net.tftp.TFTPClient;

/**
 * Started with pairs of a loopback address and a text file holding that router's running
 * configuration. Each listens on TCP port 23 of its address: it asks for a user name and a
 * password, then takes "copy run tftp" (followed by the TFTP host and the file name), "configure
 * replace tftp://HOST/FILE" (followed by "y") and "exit". Every line received and every transfer
 * is printed.
 */
public class StandInRouter {
	static final String REPLACE = "configure replace tftp://";

	public static void main(String[] args) throws IOException {
		if (args.length == 0 || args.length % 2 != 0) {
			System.err.println("usage: StandInRouter 127.0.0.2 r1.confg [127.0.0.3 r2.confg ...]");
			System.exit(2);
		}
		for (int i = 0; i < args.length; i += 2) {
			InetAddress address = loopback(args[i]);
			Path config = Paths.get(args[i + 1]);
			ServerSocket server = new ServerSocket(23, 50, address);
			System.out.println(args[i] + ": listening on port 23, running configuration " + config);
			new Thread(() -> {
				while (true) {
					try {
						Socket s = server.accept();
						new Thread(() -> session(s, config)).start();
					} catch (IOException e) {
						System.out.println(address.getHostAddress() + ": " + e);
						return;
					}
				}
			}).start();
		}
	}

	static InetAddress loopback(String host) throws IOException {
		InetAddress address = InetAddress.getByName(host);
		if (!address.isLoopbackAddress()) {
			throw new IOException("not a loopback address: " + host);
		}
		return address;
	}

	static void session(Socket socket, Path config) {
		String me = socket.getLocalAddress().getHostAddress();
		try (Socket s = socket) {
			BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
			OutputStream out = s.getOutputStream();
			// IAC WILL SUPPRESS-GO-AHEAD, then the login prompts.
			send(out, "\u00ff\u00fb\u0003Username: ");
			receive(in, me);
			send(out, "Password: ");
			receive(in, me);
			String prompt = "\r\n" + hostname(config) + "#";
			send(out, prompt);
			String command;
			while ((command = receive(in, me)) != null && !command.equals("exit")) {
				if (command.equals("copy run tftp")) {
					send(out, "Address or name of remote host []? ");
					String host = receive(in, me);
					send(out, "Destination filename []? ");
					send(out, transfer(me, config, host, receive(in, me), true));
				}
				else if (command.startsWith(REPLACE)) {
					String[] target = command.substring(REPLACE.length()).split("/", 2);
					send(out, "Enter Y if you are sure you want to proceed. ? [no]: ");
					if ("y".equalsIgnoreCase(receive(in, me)) && target.length == 2) {
						send(out, transfer(me, config, target[0], target[1], false));
					}
				}
				else {
					send(out, "% Invalid input\r\n");
				}
				send(out, prompt);
			}
			System.out.println(me + ": session closed");
		} catch (IOException e) {
			System.out.println(me + ": " + e);
		}
	}

	/**
	 * Writes the running configuration to the host's TFTP server, or reads it from there and makes
	 * it the running configuration. Returns the line to show in the session.
	 */
	static String transfer(String me, Path config, String host, String file, boolean toHost) {
		String what = me + ": " + (toHost ? "running-config -> tftp://" : "tftp://") + host + "/" + file
				+ (toHost ? "" : " -> running-config");
		TFTPClient tftp = new TFTPClient();
		try {
			InetAddress address = loopback(host);
			tftp.open();
			synchronized (StandInRouter.class) {
				if (toHost) {
					try (InputStream running = Files.newInputStream(config)) {
						tftp.sendFile(file, TFTP.BINARY_MODE, running, address);
					}
				}
				else {
					ByteArrayOutputStream received = new ByteArrayOutputStream();
					tftp.receiveFile(file, TFTP.BINARY_MODE, received, address);
					Files.write(config, received.toByteArray());
				}
			}
			System.out.println(what + ": done, " + Files.size(config) + " bytes");
			return "[OK]\r\n";
		} catch (IOException e) {
			System.out.println(what + ": failed, " + e.getMessage());
			return "%Error " + e.getMessage() + "\r\n";
		} finally {
			tftp.close();
		}
	}

	static String hostname(Path config) throws IOException {
		for (String line: Files.readAllLines(config, StandardCharsets.ISO_8859_1)) {
			if (line.startsWith("hostname ")) {
				return line.substring(9).trim();
			}
		}
		return "Router";
	}

	static String receive(BufferedReader in, String me) throws IOException {
		String line = in.readLine();
		System.out.println(me + ": < " + line);
		return line;
	}

	static void send(OutputStream out, String text) throws IOException {
		out.write(text.getBytes(StandardCharsets.ISO_8859_1));
		out.flush();
	}
}
