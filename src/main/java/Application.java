/*
 * Installs one handler for uncaught exceptions on all threads. Then, on the Swing event thread, it
 * builds the main frame, sizes it to fit its contents and centres it on screen.
 */
import absgroup.bl.applicationaccess.DTODialogInfo;
import absgroup.util.ExceptionHandler;

import javax.swing.SwingUtilities;

/** Start of the weighing scale test utility: opens its frame. */
public class Application {

	public static void main(String[] args) {
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler());
		SwingUtilities.invokeLater(new Application()::showFrame);
	}

	void showFrame() {
		FrameWS frame = new FrameWS(new DTODialogInfo(), this);
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}
}
