/*
 * Resolves a hostname to its IP addresses; SYSTEM is a shared default implementation.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public interface DnsLookup {
	DnsLookup SYSTEM = new SystemDnsResolver();
	List<InetAddress> lookup(String hostname) throws UnknownHostException;
}
