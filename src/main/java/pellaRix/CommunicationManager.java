package pellaRix;

import Database.Device;
import Database.MainDatabase;

import fileProcessing.Processing;

import gui.MyWindow;

import java.util.Objects;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Class CommunicationManager represents main class for all communication with 
 * devices. This class instantializes threads which then connect to a remote
 * device and download/upload files. 
 * 
 */
public class CommunicationManager{

	// The variable with right answer from a remote device. This variable is not used
	static char[] goAhead = NetConstants.GOAHEAD;
	
	// this vector holds information about downloaded devices and their IPs
	private Vector<Device> devices = new Vector<Device>();

	// tablemodel of main GUI
	private TableModel tmodel;
	
	// vector of threads for all chosen devices
	private Vector<ReadWriteManager> rwmanager;
	boolean enVersioning;
	
	/**
	 * This method reads devices with IP adresses and inicialize
	 * threads for all devices. Then checks for their states every
	 * short time.
	 * 
	 * @param window			Main GUI tree from MainWindow class
	 * @param table				all devices of a JTable class in GUI
	 * @param data				instance of a class MainDatabase with stored data
	 * @param dOrU				download or upload; true-download, false-upload 
	 * @param version			true - enable versioning, false - disable versioning
	 */
	public void startOfCommunication( MyWindow window, JTable table,
			MainDatabase data, boolean dOrU, boolean version) {
		String filename;
		tmodel = window.getTableModel();
		enVersioning = version;
		devices.clear();
		devices.addAll(window.getSelectedDevices());

		if (devices.isEmpty()) // if file wasn't found
			System.out.print("The file with IP ips was not found!");
		else {
			// vector of threads
			rwmanager = new Vector<ReadWriteManager>();
			// append all threads to the vector
			for (Device d : devices) {
				if (dOrU == NetConstants.DOWNLOAD) {
					// Versioning applies only to downloads; uploads always send the device's
					// stored file name.
					if (enVersioning)
						filename = Processing.getNewVersion(d.getFilename(),
								data.getPath(), true);
					else
						filename = d.getFilename();
				}
				else
					filename = d.getFilename();
				// icmp is false, so every thread opens a telnet session after its ping.
				rwmanager.add(new ReadWriteManager(dOrU, d.getIpAddress(), false,
						filename));
				rwmanager.lastElement().start();
			}
			// this cycle waits for communication threads to finish
			while(rwmanager.size() != 0){
				// wait for communication threads to finish
				try {
					// Polls once a second; this call blocks its caller until every thread has been
					// matched and removed.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				for (int index = 0; index < rwmanager.size(); index++) {
					// go and check all threads, thread state needs to be 'TERMINATED'
					// gets IP of a remote device from a thread
					if (rwmanager.get(index).getState() != Thread.State.TERMINATED)
						continue;
					for (int i = 0; i < tmodel.getRowCount(); i++) {
						// Column 1 holds the IP address and column 3 the status; the first row
						// with the thread's IP gets the result.
						if (Objects.equals(tmodel.getValueAt(i, 1), rwmanager.get(index)
								.getIp())) {
							if (rwmanager.get(index).isReachable())
								tmodel.setValueAt("P\u0159ipojeno", i, 3);
							else
								tmodel.setValueAt("Nep\u0159ipojeno", i, 3);
							// Removing shifts the next thread into this index, so this pass skips
							// it; the outer loop checks it again a second later.
							rwmanager.remove(index);
							break;
						}
					}
				}			
			}
			table.repaint();
		}
	}
}
