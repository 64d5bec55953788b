package Database;

/**
 * One network device: its name, IP address and the name of its configuration file in the data
 * folder.
 */
public class Device {
	private String name;
	private String ipAddress;
	private String filename;

	public Device(String name, String ipAddress, String filename) {
		this.name = name;
		this.ipAddress = ipAddress;
		this.filename = filename;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String s) {
		this.name = s;
	}

	public String getIpAddress() {
		return this.ipAddress;
	}

	public void setIpAddress(String s) {
		this.ipAddress = s;
	}

	public String getFilename() {
		return this.filename;
	}

	public void setFilename(String s) {
		this.filename = s;
	}
}
