/*
 * Logs each uncaught exception with the name of its thread. It then shows the exception's message
 * in an error dialog over the component given to setParentFrame, or with no parent while none is
 * set.
 */
package absgroup.util;

import java.awt.Component;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** Logs each uncaught exception and shows it over the main frame. */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

	private static Logger logger = LogManager.getLogger();
	private static Component parentFrame;

	public static void setParentFrame(Component frame) {
		parentFrame = frame;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable error) {
		logger.error(thread.getName(), error);
		new DlgError(parentFrame, error);
	}
}
