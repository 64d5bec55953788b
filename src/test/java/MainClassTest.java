/*
 * Starts the program through MainClass.main on the event thread. It then checks, on that thread,
 * that a window is showing with the expected title and that its first content component is a
 * tabbed pane with the two expected tabs.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Frame;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class MainClassTest {

	@Test
	public void startOpensTheMainWindowWithItsTwoTabs() throws Exception {
		SwingUtilities.invokeAndWait(() -> MainClass.main(new String[0]));
		// This second invokeAndWait is queued behind anything main posted to the event queue, so a
		// window created that way already exists when the frames are checked.
		SwingUtilities.invokeAndWait(() -> {
			for (Frame f: Frame.getFrames()) {
				if (f.isShowing()) {
					assertEquals("Správa konfigurací Cisco páteřní sítě", f.getTitle());
					JTabbedPane tabs = (JTabbedPane) ((JFrame) f).getContentPane().getComponent(0);
					assertEquals("Obecné", tabs.getTitleAt(0));
					assertEquals("Nastavení už. skupin", tabs.getTitleAt(1));
					return;
				}
			}
			throw new AssertionError("no window shown");
		});
		// Disposes every window so that later tests in the same JVM do not find this frame
		// showing.
		SwingUtilities.invokeAndWait(() -> { for (Window x: Window.getWindows()) x.dispose(); });
	}
}
