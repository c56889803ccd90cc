// Stand-in for the client of the application server (a sign-in service that is not rebuilt here).
package absgroup.proxy;

import java.awt.Frame;

/** Session with the application server. */
public class ProxyAppServer {

	private static final ProxyAppServer instance = new ProxyAppServer();
	private Frame mainFrame;

	public static ProxyAppServer getInstance() {
		return instance;
	}

	public void setMainFrame(Frame frame) {
		mainFrame = frame;
	}

	public void logout() {
		mainFrame = null;
	}
}
