/*
 * Places components on a GridBagLayout. Each one is anchored west, with 2-pixel insets above and
 * below and 4-pixel insets at the sides. Both weights are zero, so no cell takes any extra space.
 * The two Dimension constants are shared sizes for long and short fields.
 */
package absgroup.swing;

import absgroup.bl.applicationaccess.DTODialogInfo;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

/** Panel with its components in a grid. */
public class ABSGridBagPanel extends JPanel {

	public static final Dimension LONG_FIELD = new Dimension(450, 20);
	public static final Dimension SHORT_FIELD = new Dimension(100, 20);

	public ABSGridBagPanel(DTODialogInfo dialogInfo) {
		super(new GridBagLayout());
	}

	public void addComponent(Component comp, int row, int col) {
		addFilledComponent(comp, row, col, 1, 1, GridBagConstraints.NONE);
	}

	public void addFilledComponent(Component comp, int row, int col, int width, int height, int fill) {
		// GridBagConstraints takes the column before the row, so the arguments are given in
		// swapped order.
		add(comp, new GridBagConstraints(col, row, width, height, 0, 0, GridBagConstraints.WEST, fill,
				new Insets(2, 4, 2, 4), 0, 0));
	}
}
