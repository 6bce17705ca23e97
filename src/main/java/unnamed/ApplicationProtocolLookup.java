/*
 * Run as a privileged action, this reflectively fetches SSLSocket's public getApplicationProtocol
 * method, throwing NoSuchMethodException where the method is absent.
 */
package unnamed;

import java.security.PrivilegedExceptionAction;

import javax.net.ssl.SSLSocket;

public class ApplicationProtocolLookup implements PrivilegedExceptionAction {
   @Override
   public Object run() throws Exception {
      return SSLSocket.class.getMethod("getApplicationProtocol");
   }
}
