package absgroup.forms;

import absgroup.bl.applicationaccess.DTODialogInfo;

import javax.swing.JFrame;

/** Frame built with the description of its dialog. */
public class JABSFrame extends JFrame {

	private final DTODialogInfo dialogInfo;

	public JABSFrame(DTODialogInfo dialogInfo) {
		// Kept as given; getDialogInfo returns this same object.
		this.dialogInfo = dialogInfo;
	}

	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}
}
