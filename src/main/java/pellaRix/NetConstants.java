package pellaRix;

/**
 * Class NetConstants contains various constants used in full application
 * 
 *
 */
public class NetConstants {
	// TELNET port for device access
	static int PORT = 23;
	
	// constant with length of input buffer for telnet
	static int BUFFER = 1024;
	
	// return statement from IOS
	static char[] GOAHEAD = {255, 251, 3};
	
	// declaration of read and write constants
	public static boolean READ,DOWNLOAD=true;
	/**
	 * Only DOWNLOAD is true; READ, WRITE and UPLOAD keep the default false.
	 */
	public static boolean WRITE,UPLOAD=false;

	// types of checks
	public enum Checks{
		UPLOAD, DOWNLOAD, CHECK
	}
}
