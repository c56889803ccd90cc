/*
 * A text field linked to a WeighingScale. Each time it gains focus, its text becomes the scale's
 * latest weight, rounded half-up. Its document cuts inserted text down to a character limit. All
 * settings apply from the next focus or insert.
 */
package absgroup.swing;

import absgroup.comm.WeighingScale;

import java.awt.event.FocusEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/** Field that shows its scale's last weight when it gains focus. */
public class JABSWeightTextField extends JTextField {

	private WeighingScale weighingScale;
	private int noOfChars;
	private int fractionDigits;
	private boolean fixedFractionDigits;

	public WeighingScale getWeighingScale() {
		return weighingScale;
	}

	public void setWeighingScale(WeighingScale weighingScale) {
		this.weighingScale = weighingScale;
	}

	public void setNoOfChars(int n) {
		noOfChars = n;
	}

	public void setFractionDigits(int n) {
		fractionDigits = n;
	}

	public void useFixedFractionDigits(boolean fixed) {
		fixedFractionDigits = fixed;
	}

	@Override
	protected void processFocusEvent(FocusEvent e) {
		super.processFocusEvent(e);
		if (e.getID() == FocusEvent.FOCUS_GAINED && weighingScale != null)
			setText(format(weighingScale.getWeight()));
	}

	private String format(BigDecimal weight) {
		if (weight == null)
			return "";
		// With 3 digits, -0.7504 becomes -0.750. Without fixed digits, the trailing zeros are
		// stripped to give -0.75. toPlainString turns the stripped 12.000 into "12" rather than
		// "1.2E+1".
		BigDecimal rounded = weight.setScale(fractionDigits, RoundingMode.HALF_UP);
		return (fixedFractionDigits ? rounded : rounded.stripTrailingZeros()).toPlainString();
	}

	@Override
	protected Document createDefaultModel() {
		return new PlainDocument() {
			@Override
			public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
				// This is the room left under the limit, never below zero. A limit of 0 means no
				// cap. With a limit of 4 and an emptied field, "-0.75" is cut to "-0.7".
				int room = Math.max(noOfChars - getLength(), 0);
				super.insertString(offs, noOfChars > 0 && str.length() > room ? str.substring(0, room) : str, a);
			}
		};
	}
}
