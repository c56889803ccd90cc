package absgroup.comm;

import java.nio.charset.StandardCharsets;
import java.util.EventObject;
import java.util.HexFormat;

/** One message of a weighing scale, as it came from the port. */
public class WeighingScaleEvent extends EventObject {

	private final byte[] data;

	public WeighingScaleEvent(WeighingScale source, byte[] data) {
		super(source);
		this.data = data;
	}

	public String getString() {
		// ISO-8859-1 maps each byte to one char, so no byte is lost or replaced.
		return new String(data, StandardCharsets.ISO_8859_1);
	}

	public String getFormattedString() {
		return HexFormat.ofDelimiter(" ").withUpperCase().formatHex(data);
	}
}
