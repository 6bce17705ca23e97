/*
 * Privileged action that reflectively fetches SSLParameters.setApplicationProtocols(String[]),
 * throwing NoSuchMethodException where the platform lacks that method.
 */
package unnamed;

import java.security.PrivilegedExceptionAction;

import javax.net.ssl.SSLParameters;

public class ApplicationProtocolsAction implements PrivilegedExceptionAction {

	@Override
	public Object run() throws Exception {
		return SSLParameters.class.getMethod("setApplicationProtocols", String[].class);
	}

}
