package gui;

import Database.Device;
import Database.Group;

import java.util.TimerTask;
import java.util.Vector;

import javax.swing.JTable;

import pellaRix.NetConstants;
import pellaRix.ReadWriteManager;

/**
 * This is a task for ping frequency mechanism. It contains TimerTask which
 * is responsible for checking the availability of devices
 *
 * 
 */
public class Task extends TimerTask {
	
	JTable table;
	MyWindow window;
	Group group;

	Vector<Device> devices;
	
	/**
	 * Constructor
	 * 
	 * @param table		JTable of main Window
	 * @param window	MyWindow of an application
	 * @param group		Current selected group
	 */
	public Task(JTable table, MyWindow window, Group group) {
		this.table = table;
		this.window = window;
		this.group = group;
		devices = new Vector<Device>();
		// Snapshot of the selection at construction; later selection changes do not affect this
		// run.
		devices.addAll(window.getSelectedDevices());
	}
	
	@Override
	public void run() {
		// The window stays disabled until every ping thread has reported.
		window.setEnabled(false);
		// Clears the status column so rows not yet checked show no old result.
		for(int i = 0;i < table.getRowCount(); i++)
			table.setValueAt("", i, 3);
		
		Vector<ReadWriteManager> rwmanager = new Vector<ReadWriteManager>();
		
		for (Device d : devices) {
			// icmp is true, so each thread only pings and never opens a telnet session.
			rwmanager.add(new ReadWriteManager(NetConstants.READ, d.getIpAddress(),
					true, d.getFilename()));
			rwmanager.lastElement().start();
		}
		
		// this cycle waits for communication threads to finish
		while(rwmanager.size() != 0){
			// wait for communication threads to finish
			try {
				Thread.sleep(500);
				table.repaint();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			for (int index = 0; index < rwmanager.size(); index++) {
				if (rwmanager.get(index).getState() != Thread.State.TERMINATED)
					continue;
				for (int i = 0; i < devices.size(); i++) {
					// compare IP address of a device and a thread
					if (devices.get(i).getIpAddress()
							.equals(rwmanager.get(index).getIp()))	{
						// The row index is the device's position in group.getDevices(), so table
						// rows must follow that list's order.
						if (rwmanager.get(index).isReachable())
							table.setValueAt("P\u0159ipojeno",
									group.getDevices().indexOf(devices.get(i)), 3);
						else
							table.setValueAt("Nep\u0159ipojeno",
									group.getDevices().indexOf(devices.get(i)), 3);
						rwmanager.remove(index);
						break;
					}
				}
			}	
		}
		
		window.setEnabled(true);
	}
}
