package pellaRix;

import exceptions.NICNotFound;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * ReadWriteManager class enables download and upload to remote devices.
 * 
 * 
 * 
 */
public class ReadWriteManager extends Thread{

	// reading or writing
	private boolean readWrite; 
	
	// IP address of target device
	private String ip;
	
	// final communication result
	private boolean reachable;
	
	// input and output stream to socket
	private SocketRead input;

	private SocketWrite output;
	
	private Socket socket;
	
	private String myIp;
	
	private boolean icmpOnly;
	
	// name of (cisco-) router configuration file
	private String filename;

	/**
	 * Initialization of Reader and Writer thread
	 * 
	 * @param rw		true -> downloading, false -> uploading
	 * @param ip		IP address of remote device
	 * @param icmp		true	Device uses only ICMP echo
	 * 					false	Device uses Telnet for its communication
	 * @param filename	name of a configuration file
	 */
	public ReadWriteManager( boolean rw, String ip, boolean icmp, String filename) {
		this.ip = ip;
		readWrite = rw;
		reachable = false;
		icmpOnly = icmp;
		this.filename = filename;
		// save my IP address for upload/download via TFTP
		try {
			myIp = InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
			new NICNotFound("The IP address of this computer was not found!");
		}
	}
	
	/**
	 * This method is executed after objects starts() method. 
	 * It connects to remote devices and downloads or uploads files 
	 * via TCP telnet.
	 */
	@Override
	public void run() {
		// A telnet upload needs a file; without one the thread ends with reachable false.
		if(readWrite==NetConstants.UPLOAD&&!icmpOnly)
			if (filename==null) return;
		System.out.println("vlakno zahajeno");
		try {
			// verifyIp sets reachable; if the ping fails the thread ends, so the telnet steps run
			// only for hosts that answered.
			verifyIp(ip);
		} catch (NICNotFound e2) {
			e2.printStackTrace();
			return;
		} catch (IOException e2) {
			e2.printStackTrace();
			return;
		}
		// ICMP-only threads stop here, with reachable already set.
		if(icmpOnly) return;
		// Without this computer's address the device can't be told where the TFTP server is.
		if(myIp==null) {
			reachable = false;
			return;
		}
		// The file name is sent inside a command line; a CR or LF would end that line and start
		// another one.
		if(hasLineBreak(filename)) {
			System.out.println("Invalid configuration file name: " + ip);
			return;
		}
		try {
			socket = new Socket(ip, NetConstants.PORT);
			input = new SocketRead(socket.getInputStream());
			output = new SocketWrite(socket.getOutputStream());

			// Reads the device's greeting, looking for GOAHEAD, before credentials are sent.
			input.read();
			output.write(System.getProperty("telnet.user", "admin") + "\r\n"); // user account, set with -Dtelnet.user=
			output.write(System.getProperty("telnet.password", "admin") + "\r\n");// its password, set with -Dtelnet.password=
			// Reads the login reply, looking for the "#" prompt, before any command is sent.
			input.read("#");

			if (readWrite==NetConstants.DOWNLOAD) {
				// The next two lines answer the command's prompts: the TFTP host (this computer)
				// and the target file name.
				output.write("copy run tftp\r\n");
				output.write(myIp + "\r\n");
				output.write(filename + "\r\n");
			}
			else {
				output.write("configure replace tftp://"+myIp+"/"+filename+"\r\n");
				output.write("y\r\n");
			}
			try {
				// Gives the device time to carry out the command before the session is closed.
				Thread.sleep(1500);	// wait for some time
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			output.write("exit\r\n");
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * This method returns true, if IP address is reachable
	 * 
	 * @return	Availability of a remote device
	 */
	public boolean isReachable(){
		return reachable;
	}
	
	/**
	 * This method returns IP address of a device.
	 * 
	 * @return	IP address
	 */
	public String getIp(){
		return ip;
	}
	
	/**
	 * Returns true if the given text contains a line terminator, which would
	 * end a command line of the remote device.
	 * 
	 * @param s		text to check
	 * @return		true if s contains CR or LF
	 */
	private static boolean hasLineBreak(String s){
		return s != null && (s.indexOf('\r') >= 0 || s.indexOf('\n') >= 0);
	}
	
	/**
	 * This method disables telnet connection and enables ICMP
	 * 
	 * @param icmpOnly		True - disable telnet, False - enable telnet
	 */
	public void setIcmpOnly(boolean icmpOnly){
		this.icmpOnly = icmpOnly;
	}
	
	/**
	 * If the IP address is reachable, this method set variable reachable to true
	 * 
	 * @param ip					IP address of a target device
	 * @throws NICNotFound			exception, host is not reachable
	 * @throws IOException			Device is not supported
	 */
	private void verifyIp(String ip) throws NICNotFound, IOException{
		int timeOut = 3000;	// maximum timeout is 3 seconds
		// Waits at most 3000 ms; ip may also be a host name, which is resolved first.
		reachable = InetAddress.getByName(ip).isReachable(timeOut);
		if(!reachable)
			throw new NICNotFound("Host not found!");
	}
	
}
