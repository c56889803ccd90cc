package absgroup.comm;

import java.util.EventListener;

/** Listener of a weighing scale's messages. */
public interface WeighingScaleListener extends EventListener {

	/**
	 * Called after the scale's weight is updated, on the thread delivering serial events.
	 */
	void receiveMessage(WeighingScaleEvent e);
}
