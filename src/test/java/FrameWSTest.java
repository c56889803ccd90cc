/*
 * An end-to-end check of the main frame as Application opens it. socat links two pseudo-terminals,
 * the port setting points at one of them, and the test writes scale lines into the other. It waits
 * for the frame's fields to show the workstation name, the bytes and text of each line, and the
 * weight after each request. It then checks that an uncaught exception opens an error dialog owned
 * by the frame. It needs socat, and workstation.properties in the working directory.
 */
import static org.junit.Assert.assertEquals;

import absgroup.swing.ABSSettings;
import absgroup.util.ExceptionHandler;

import java.awt.Frame;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** FrameWS as Application opens it, on a socat pair standing in for the scale. */
public class FrameWSTest {

	@Test
	public void showsWorkstationMessagesWeightAndErrors() throws Exception {
		File dir = Files.createTempDirectory("scale").toFile();
		File scaleEnd = new File(dir, "scale");
		Process socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + dir + "/port",
				"pty,raw,echo=0,link=" + scaleEnd).start();
		// Waits up to about 5 seconds for socat to create its links, so the port exists before the
		// frame opens it.
		for (int i = 0; i < 100 && !scaleEnd.exists(); i++)
			Thread.sleep(50);
		ABSSettings settings = ABSSettings.getWorkstationSettings();
		// This changes the cached instance that getWorkstationSettings returns to any later
		// caller.
		settings.setProperty("port", dir + "/port");
		SwingUtilities.invokeAndWait(new Application()::showFrame);
		FrameWS frame = (FrameWS) Arrays.stream(Frame.getFrames()).filter(FrameWS.class::isInstance).findAny().get();
		assertEquals(settings.getDescription() + "(" + settings.getCode() + ")", frame.txtWorkstation.getText());
		try (OutputStream scale = new FileOutputStream(scaleEnd)) {
			scale.write("ST,GS,+  12.5kg\r\n".getBytes());
			// The expected hex ends in 0D 0A, so both the carriage return and the newline
			// delimiter are part of the message.
			assertShows("53 54 2C 47 53 2C 2B 20 20 31 32 2E 35 6B 67 0D 0A", frame.txtRawBytes);
			assertEquals("ST,GS,+  12.5kg", frame.txtRawString.getText().trim());
			SwingUtilities.invokeAndWait(frame::btnRequestActionPerformed);
			// The match gives "+" and "12.5". These join to 12.5, which shows as 12.500.
			assertShows("12.500", frame.txtWeight);
			scale.write("ST,GS,-   0.75 kg\r\n".getBytes());
			assertShows("ST,GS,-   0.75 kg", frame.txtRawString);
			SwingUtilities.invokeAndWait(frame::btnRequestActionPerformed);
			assertShows("-0.750", frame.txtWeight);
			Thread thread = new Thread(() -> {
				throw new IllegalStateException("scale lost");
			});
			thread.setUncaughtExceptionHandler(new ExceptionHandler());
			thread.start();
			for (int i = 0; i < 100 && !(frame.getOwnedWindows().length > 0 && frame.getOwnedWindows()[0].isShowing()); i++)
				Thread.sleep(50);
			JDialog dialog = (JDialog) frame.getOwnedWindows()[0];
			assertEquals("scale lost", ((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage());
			dialog.dispose();
		} finally {
			frame.ws.close();
			frame.dispose();
			socat.destroy();
		}
	}

	/**
	 * Polls for up to about 5 seconds, because updates arrive from the serial thread.
	 * String.valueOf turns a null text into "null", so trim cannot fail.
	 */
	private static void assertShows(String expected, JTextField field) throws InterruptedException {
		for (int i = 0; i < 100 && !expected.equals(String.valueOf(field.getText()).trim()); i++)
			Thread.sleep(50);
		assertEquals(expected, String.valueOf(field.getText()).trim());
	}
}
