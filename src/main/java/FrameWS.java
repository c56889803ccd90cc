/*
 * A Swing test window that connects to the workstation's weighing scale and shows what the scale
 * sends. During construction, jbInit looks the scale up through PortManager using the workstation
 * settings, opens its port and binds it to the weight field; the application exits if any of these
 * steps fails. A listener registered on the scale copies each received message into the raw string
 * and raw bytes fields. The Weight! button moves focus into the weight field. Closing, by button
 * or window, closes the scale, logs out from the application server and ends the JVM.
 */
import absgroup.bl.applicationaccess.DTODialogInfo;
import absgroup.comm.PortManager;
import absgroup.comm.WeighingScale;
import absgroup.comm.WeighingScaleAdapter;
import absgroup.comm.WeighingScaleEvent;
import absgroup.comm.WeighingScaleListener;
import absgroup.exceptions.ServerArchipelException;
import absgroup.forms.JABSFrame;
import absgroup.proxy.ProxyAppServer;
import absgroup.swing.ABSGridBagPanel;
import absgroup.swing.ABSSettings;
import absgroup.swing.JABSWeightTextField;
import absgroup.util.DlgError;
import absgroup.util.ExceptionHandler;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FrameWS extends JABSFrame {

	Application app = null;
	WeighingScaleListener wl = null;
	/**
	 * Assigned in jbInit before the port is opened; btnCloseActionPerformed checks it for null
	 * because it stays null if jbInit stopped before the lookup.
	 */
	WeighingScale ws = null;
	JPanel contentPane;
	BorderLayout borderLayout1 = new BorderLayout();
	ABSGridBagPanel panelAll;
	FlowLayout flowAll;
	JLabel lblWorkstation = new JLabel();
	JLabel lblWeight = new JLabel();
	JLabel lblRawString = new JLabel();
	JLabel lblRawBytes = new JLabel();
	JTextField txtRawString;
	JTextField txtRawBytes;
	JTextField txtWorkstation;
	JABSWeightTextField txtWeight = new JABSWeightTextField();
	JButton btnClose = new JButton();
	JButton btnRequest = new JButton();

	private static Logger logger = LogManager.getLogger();

	public FrameWS(DTODialogInfo dialogInfo, Application app) {
		super(dialogInfo);
		this.app = app;
		ExceptionHandler.setParentFrame(this);
		// Enable the window events
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		// Exceptions from jbInit are only printed, so the frame can be shown partly built and is
		// still registered as main frame below.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		ProxyAppServer.getInstance().setMainFrame(this);
	}

	private void jbInit() throws Exception {
		Image img = Toolkit.getDefaultToolkit().createImage(
				getClass().getResource("/absgroup/icons/abslogo.gif"));
		setIconImage(img);
		contentPane = (JPanel) getContentPane();
		contentPane.setLayout(borderLayout1);
		Dimension lblSize = new Dimension(100, 20);
		Dimension txtSize = new Dimension(450, 20);
		lblWorkstation.setText("Workstation:");
		lblWorkstation.setHorizontalAlignment(SwingConstants.LEFT);
		lblWorkstation.setHorizontalTextPosition(SwingConstants.LEADING);
		lblWorkstation.setPreferredSize(lblSize);
		txtWorkstation = new JTextField("");
		txtWorkstation.setMargin(new Insets(0, 1, 0, 0));
		txtWorkstation.setPreferredSize(txtSize);
		txtWorkstation.setHorizontalAlignment(SwingConstants.LEFT);
		txtWorkstation.setEnabled(false);
		lblRawString.setText("String received:");
		lblRawString.setHorizontalAlignment(SwingConstants.LEFT);
		lblRawString.setPreferredSize(lblSize);
		txtRawString = new JTextField("");
		txtRawString.setMargin(new Insets(0, 1, 0, 0));
		txtRawString.setPreferredSize(txtSize);
		txtRawString.setHorizontalAlignment(SwingConstants.LEFT);
		lblRawBytes.setText("Bytes received:");
		lblRawBytes.setHorizontalAlignment(SwingConstants.LEFT);
		lblRawBytes.setPreferredSize(lblSize);
		txtRawBytes = new JTextField("");
		txtRawBytes.setMargin(new Insets(0, 1, 0, 0));
		txtRawBytes.setPreferredSize(txtSize);
		txtRawBytes.setHorizontalAlignment(SwingConstants.LEFT);
		lblWeight.setText("Weight received:");
		lblWeight.setHorizontalAlignment(SwingConstants.LEFT);
		lblWeight.setPreferredSize(lblSize);
		try {
			PortManager portMgr = new PortManager(getDialogInfo());
			// Picks the scale that matches the current workstation settings; the result is bound
			// to txtWeight only after its port opens.
			ws = portMgr.searchWeighingScale(ABSSettings
					.getWorkstationSettings());
			ws.openPortWeighing();
			txtWeight.setWeighingScale(ws);
		} catch (Exception e) {
			e.printStackTrace();
			new DlgError(this, new ServerArchipelException(e.getMessage(), ""));
			ProxyAppServer.getInstance().logout();
			System.exit(0);
		}
		// The weight field gets a width of 10 characters and 3 fraction digits, which are kept
		// fixed.
		txtWeight.setNoOfChars(10);
		txtWeight.setFractionDigits(3);
		txtWeight.useFixedFractionDigits(true);
		txtWeight.setMargin(new Insets(0, 1, 0, 0));
		txtWeight.setPreferredSize(txtSize);
		txtWeight.setHorizontalAlignment(SwingConstants.RIGHT);
		lblWorkstation.setLabelFor(txtWorkstation);
		lblRawString.setLabelFor(txtRawString);
		lblRawBytes.setLabelFor(txtRawBytes);
		lblWeight.setLabelFor(txtWeight);
		// Set panel
		panelAll = new ABSGridBagPanel(getDialogInfo());
		// These shared panel sizes replace the txtSize preferred sizes set above, because they are
		// applied later.
		txtWorkstation.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtRawString.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtRawBytes.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtWeight.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		panelAll.addComponent(lblWorkstation, 1, 1);
		panelAll.addFilledComponent(txtWorkstation, 1, 2, 2, 1,
				GridBagConstraints.HORIZONTAL);
		panelAll.addComponent(lblRawString, 2, 1);
		panelAll.addFilledComponent(txtRawString, 2, 2, 2, 1,
				GridBagConstraints.HORIZONTAL);
		panelAll.addComponent(lblRawBytes, 3, 1);
		panelAll.addFilledComponent(txtRawBytes, 3, 2, 2, 1,
				GridBagConstraints.HORIZONTAL);
		panelAll.addComponent(lblWeight, 4, 1);
		panelAll.addComponent(txtWeight, 4, 2);
		btnRequest.setText("Weight!");
		// The lambda ignores the event and delegates, so the same handler can also be called
		// directly.
		btnRequest.addActionListener(e -> btnRequestActionPerformed());
		panelAll.addComponent(btnRequest, 4, 3);
		// Buttons
		JPanel panelSouth = new JPanel();
		panelSouth.add(btnClose, null);
		btnClose.setText("Close");
		btnClose.addActionListener(e -> btnCloseActionPerformed());
		// Add components to panels and panels to frame
		contentPane.add(panelAll, BorderLayout.CENTER);
		contentPane.add(panelSouth, BorderLayout.SOUTH);
		// The window would only be disposed here, but processWindowEvent also routes
		// WINDOW_CLOSING into the exit path.
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.setTitle("Weighing Scale Test Utility");
		String code = ABSSettings.getWorkstationSettings().getCode();
		String desc = ABSSettings.getWorkstationSettings().getDescription();
		// With description "Line A" and code "01", the field shows "Line A(01)", with no space
		// before the parenthesis.
		txtWorkstation.setText(desc + "(" + code + ")");
		// Only receiveMessage is overridden. The event's plain string goes to txtRawString and its
		// formatted form to txtRawBytes.
		wl = new WeighingScaleAdapter() {
			public void receiveMessage(WeighingScaleEvent e) {
				txtRawString.setText(e.getString());
				txtRawBytes.setText(e.getFormattedString());
			}
		};
		// The scale is read back from txtWeight, so the listener is attached only if
		// setWeighingScale ran.
		if (txtWeight.getWeighingScale() != null)
			txtWeight.getWeighingScale().addWeighingScaleListener(wl);
	}

	/** Window close overriding processWindowEvent(...) */
	@Override
	protected void processWindowEvent(WindowEvent e) {
		// The default handling runs first, so the window is disposed before the application is
		// shut down.
		super.processWindowEvent(e);
		if ((e.getID() == WindowEvent.WINDOW_CLOSING)) {
			btnCloseActionPerformed();
		}
	}

	void btnRequestActionPerformed() {
		// If the weight field already has focus, focus moves away first, so the request below is a
		// real focus change and not a no-op.
		if (txtWeight.hasFocus())
			txtRawBytes.requestFocus();
		txtWeight.requestFocus();
	}

	void btnCloseActionPerformed() {
		// ws is null when jbInit failed before the scale lookup. Closing is skipped then, but
		// logout still happens.
		if (ws != null) {
			ws.close();
		}
		ProxyAppServer.getInstance().logout();
		logger.warn("logout");
		// Exits with status 0 whatever other windows are open, the same as the failure path in
		// jbInit.
		System.exit(0);
	}
}
