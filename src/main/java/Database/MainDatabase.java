/*
 * Keeps the master device list, the group list and a working directory path, and keeps device
 * names in step across both lists on rename and removal. Lookups by name return the first exact
 * match or null. checkData walks selected rows of one group, writes problems into a table and, for
 * downloads, picks output file names under the stored path, so setPath must be called before it.
 */
package Database;

import fileProcessing.Processing;

import java.io.File;
import java.util.Vector;

import javax.swing.JTable;

import pellaRix.NetConstants;

public class MainDatabase {
	Vector<Group> groups = new Vector<Group>();
	Vector<Device> devices = new Vector<Device>();
	String path;

	public void addGroup(String name) {
		this.groups.add(new Group(name));
	}

	/**
	 * Returns -1 and adds nothing when the name is already taken, 0 after adding.
	 */
	public int addDevice(String name, String ip) {
		for (Device d: devices) {
			if (d.getName().equals(name)) {
				return -1;
			}
		}
		devices.add(new Device(name, ip, null));
		return 0;
	}

	public void changeGroupName(String oldName, String newName) {
		for (Group g: this.groups) {
			if (g.getName().equals(oldName)) {
				g.setName(newName);
			}
		}
	}

	public void changeDeviceName(String oldName, String newName) {

		for (Device d: devices) {
			if (d.getName().equals(oldName)) {
				d.setName(newName);
			}
		}

		for (Group g: groups) {
			for (Device d: g.getDevices()) {
				if (d.getName().equals(oldName)) {
					d.setName(newName);
				}
			}
		}
	}

	public void removeGroup(int i) {
		this.groups.remove(i);
	}

	public void removeDevice(String name) {
		
		for (Device dev: devices) {
			if (dev.getName().equals(name)) {
				this.devices.remove(dev);
				// Leaving the loop right after the removal keeps the for-each iterator from
				// advancing over a vector that has just changed.
				break;
			}
		}
		
		for (Group g: this.groups) {
			removeDeviceFromGroup(g, name);
		}
	}

	private void removeDeviceFromGroup(Group g, String name) {
		for (Device d: g.getDevices()) {
			if (d.getName().equals(name)) {
				g.getDevices().remove(d);
				return;
			}
		}
	}

	public String getPath() {
		return this.path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public Vector<Group> getGroups(){
		return this.groups;
	}
	
	public Vector<Device> getDevices(){
		return this.devices;
	}
	
	public Device getDevice(String name) {
		for (Device d: this.devices) {
			if (d.getName().equals(name)) {
				return d;
			}
		}
		
		return null;
	}

	/**
	 * Each item serves both as a position in the group and as a table row; the returned count adds
	 * one per missing or malformed IP and one per missing upload file.
	 */
	public int checkData(Vector<Integer> items, String group, NetConstants.Checks checkType, JTable table) {
		Group g = this.getGroup(group);
		Device d;
		File file;
		int res = 0;
		for (Integer i: items) {
			d = g.getDevice(i.intValue());
			if (!this.checkIpAddress(d.getIpAddress())) {
				table.setValueAt("Chybí IP adresa!!!", i, 1);
				table.setValueAt("", i, 3);
				res++;
			}
			if (checkType == NetConstants.Checks.UPLOAD) {
				file = new File(this.path, d.getFilename());
				if (!file.exists()) {
					table.setValueAt("Soubor nenalezen!!", i, 2);
					res++;
				}
			}
			else if (checkType == NetConstants.Checks.DOWNLOAD) {
				if (d.getFilename().equals("")) {
					// For group "core" and device "r1" with no file name, this yields
					// "core_r1.conf".
					d.setFilename(g.getName() + '_' + d.getName() + ".conf");
				}
				file = new File(this.path, d.getFilename());
				if (file.exists()) {
					// When the file already exists, the stored name is replaced with what
					// getNewVersion returns for that name and path.
					d.setFilename(Processing.getNewVersion(d.getFilename(), this.path, true));
				}
			}
		}
		table.repaint();
		return res;
	}

	private boolean checkIpAddress(String ip) {
		int oct;

		if (ip == null) {
			return false;
		}

		if (ip.equals("")) {
			return false;
		}

		for (String s: ip.split("\\.")) {
			try {
				oct = Integer.parseInt(s);
			} catch (NumberFormatException e) {
				return false;
			}
			if (oct < 0 || oct > 255) {
				return false;
			}
		}

		return true;
	}

	public Group getGroup(String gName) {
		for (Group g: this.groups) {
			if (g.getName().equals(gName)) {
				return g;
			}
		}
		return null;
	}

	public Group getGroup(int i) {
		return this.groups.get(i);
	}

	public Group getFirstGroup() {
		// firstElement throws NoSuchElementException when no group exists.
		return this.groups.firstElement();
	}
}
