package absgroup.comm;

/** Listener that ignores every message. */
public class WeighingScaleAdapter implements WeighingScaleListener {

	/**
	 * Subclasses override this; left as is, messages are dropped.
	 */
	@Override
	public void receiveMessage(WeighingScaleEvent e) {
	}
}
