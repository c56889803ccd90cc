/*
 * Checks the scale without hardware. A serial event built by hand is passed straight to
 * serialEvent, and a field subclass fires its own focus event to read what it shows. /dev/null
 * serves as a port name that cannot be opened as a serial port.
 */
package absgroup.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import absgroup.bl.applicationaccess.DTODialogInfo;
import absgroup.swing.ABSSettings;
import absgroup.swing.JABSWeightTextField;

import com.fazecast.jSerialComm.SerialPort;
import com.fazecast.jSerialComm.SerialPortEvent;

import java.awt.event.FocusEvent;

import org.junit.Test;

/** The weight a field shows, and the reasons given when there is no scale. */
public class WeighingScaleTest {

	@Test
	public void fieldShowsLastWeightRoundedAndCapped() {
		WeighingScale scale = new WeighingScale("/dev/null");
		Field field = new Field();
		field.setWeighingScale(scale);
		field.setFractionDigits(3);
		assertEquals("", field.shown());
		// The message parses to -0.7504. At 3 digits this rounds to -0.750, and trailing zeros are
		// then stripped.
		scale.serialEvent(new SerialPortEvent(SerialPort.getCommPort("/dev/null"),
				SerialPort.LISTENING_EVENT_DATA_RECEIVED, "ST,GS,-   0.7504 kg".getBytes()));
		assertEquals("-0.75", field.shown());
		// When the focus handler sets the text again, a cap of 4 characters cuts "-0.75" to
		// "-0.7".
		field.setNoOfChars(4);
		assertEquals("-0.7", field.shown());
	}

	@Test
	public void namesWorkstationWithoutPortAndPortThatCannotOpen() throws Exception {
		ABSSettings settings = new ABSSettings();
		settings.setProperty("code", "WS9");
		PortManager manager = new PortManager(new DTODialogInfo());
		assertEquals("No scale port is set for workstation WS9",
				assertThrows(Exception.class, () -> manager.searchWeighingScale(settings)).getMessage());
		settings.setProperty("port", "/dev/null");
		// Once a port is set, a scale is returned, and only opening it fails.
		assertEquals("Port /dev/null cannot be opened",
				assertThrows(Exception.class, manager.searchWeighingScale(settings)::openPortWeighing).getMessage());
	}

	/** Weight field that gains focus. */
	private static class Field extends JABSWeightTextField {

		String shown() {
			processFocusEvent(new FocusEvent(this, FocusEvent.FOCUS_GAINED));
			return getText();
		}
	}
}
