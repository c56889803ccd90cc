/*
 * Turns a workstation's settings into a scale that is not yet opened. An unset or empty port
 * fails, and the message names the workstation code. Any other port name is passed on unchanged.
 */
package absgroup.comm;

import absgroup.bl.applicationaccess.DTODialogInfo;
import absgroup.swing.ABSSettings;

/** Finds the weighing scale of a workstation. */
public class PortManager {

	public PortManager(DTODialogInfo dialogInfo) {
	}

	public WeighingScale searchWeighingScale(ABSSettings settings) throws Exception {
		if (settings.getPort().isEmpty())
			throw new Exception("No scale port is set for workstation " + settings.getCode());
		return new WeighingScale(settings.getPort());
	}
}
