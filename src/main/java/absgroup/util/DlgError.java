package absgroup.util;

import java.awt.Component;

import javax.swing.JOptionPane;

/** Modal dialog that shows an error over its parent. */
public class DlgError {

	public DlgError(Component parent, Throwable error) {
		// Blocks until closed; a null parent centers it on the screen.
		JOptionPane.showMessageDialog(parent, error.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
	}
}
