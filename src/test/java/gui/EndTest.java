/*
 * Runs EndTest.main in a child JVM on this test's classpath twice, once ending through the Konec
 * menu item and once through a window-closing event. Each child is expected to end within 30
 * seconds with exit value 3.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;
import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class EndTest {

	/** Run in a JVM of its own: opens the window, then ends by Konec or by closing the window. */
	public static void main(String[] args) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			MyWindow w = new MyWindow();
			w.setVisible(true);
			if (args[0].equals("Konec")) w.miEnd.doClick();
			else w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
		});
	}

	@Test
	public void konecAndClosingTheWindowEndTheProgram() throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		for (String how: new String[] {"Konec", "close"}) {
			Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), EndTest.class.getName(), how)
					.inheritIO().start();
			boolean ended = p.waitFor(30, TimeUnit.SECONDS);
			// The child is destroyed whatever the outcome so a hung JVM does not outlive the test;
			// exitValue is read only after ended is asserted, since it throws for a running
			// process.
			p.destroyForcibly();
			assertTrue(how, ended);
			assertEquals(3, p.exitValue());
		}
	}
}
