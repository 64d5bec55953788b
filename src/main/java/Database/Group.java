/*
 * Keeps a name and an ordered list of devices: devices are appended, fetched or removed by
 * position, or found by first exact name match, with null when none matches.
 */
package Database;

import java.util.Vector;

public class Group {
	private String name;
	private Vector<Device> devices;

	public Group(String name) {
		this.name = name;
		this.devices = new Vector<Device>();
	}

	public void addDevice(Device d) {
		this.devices.add(d);
	}

	public void removeDevice(int i) {
		this.devices.remove(i);
	}

	public String getName() {
		return this.name;
	}

	public void setName(String s) {
		this.name = s;
	}

	/**
	 * Stores the caller's vector itself, so later edits made through that vector show up here.
	 */
	public void setDevices(Vector<Device> d) {
		this.devices = d;
	}

	public Device getDevice(String s) {
		for (Device d: this.devices) {
			if (d.getName().equals(s)) {
				return d;
			}
		}
		return null;
	}

	public Device getDevice(int i) {
		return this.devices.get(i);
	}
	
	public Vector<Device> getDevices() {
		return this.devices;
	}
}
