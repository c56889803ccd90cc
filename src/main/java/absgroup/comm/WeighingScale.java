/*
 * Reads a serial port through jSerialComm, which cuts the incoming bytes into messages at each
 * newline. Each message may update the last parsed weight, and is then passed to every registered
 * listener in the order they were added. openPortWeighing must run before any data arrives, and
 * close has no effect before it.
 */
package absgroup.comm;

import com.fazecast.jSerialComm.SerialPort;
import com.fazecast.jSerialComm.SerialPortEvent;
import com.fazecast.jSerialComm.SerialPortMessageListener;

import java.math.BigDecimal;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

/** Weighing scale on a serial port: each line it sends is a message. */
public class WeighingScale implements SerialPortMessageListener {

	/**
	 * An optional sign, optional spaces, then digits with an optional fraction. For "ST,GS,-
	 * 0.75 kg", the first match gives the groups "-" and "0.75".
	 */
	private static final Pattern WEIGHT = Pattern.compile("([+-]?)\\s*(\\d+(\\.\\d+)?)");
	private final String portName;
	private final CopyOnWriteArrayList<WeighingScaleListener> listeners = new CopyOnWriteArrayList<>();
	private SerialPort port;
	private volatile BigDecimal weight;

	public WeighingScale(String portName) {
		this.portName = portName;
	}

	public void openPortWeighing() throws Exception {
		port = SerialPort.getCommPort(portName);
		if (!port.openPort())
			throw new Exception("Port " + portName + " cannot be opened");
		port.addDataListener(this);
	}

	public void addWeighingScaleListener(WeighingScaleListener listener) {
		listeners.add(listener);
	}

	public BigDecimal getWeight() {
		return weight;
	}

	public void close() {
		if (port != null)
			port.closePort();
	}

	@Override
	public int getListeningEvents() {
		return SerialPort.LISTENING_EVENT_DATA_RECEIVED;
	}

	@Override
	public byte[] getMessageDelimiter() {
		return new byte[] { '\n' };
	}

	@Override
	public boolean delimiterIndicatesEndOfMessage() {
		return true;
	}

	@Override
	public void serialEvent(SerialPortEvent event) {
		WeighingScaleEvent message = new WeighingScaleEvent(this, event.getReceivedData());
		var m = WEIGHT.matcher(message.getString());
		// Joining the two groups drops the spaces between sign and digits, so "-" and "0.75"
		// become -0.75. A message with no number keeps the previous weight. The field is volatile
		// because this thread writes it and the UI reads it.
		if (m.find())
			weight = new BigDecimal(m.group(1) + m.group(2));
		for (WeighingScaleListener listener : listeners)
			listener.receiveMessage(message);
	}
}
