package absgroup.exceptions;

/** Error for the user: a message and its detail. */
public class ServerArchipelException extends Exception {

	public ServerArchipelException(String message, String detail) {
		// Null or empty detail gives the message alone, without a trailing newline.
		super(detail == null || detail.isEmpty() ? message : message + "\n" + detail);
	}
}
