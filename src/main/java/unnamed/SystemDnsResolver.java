/*
 * Resolves a host name with the platform resolver and returns every address it reports as a list.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public final class SystemDnsResolver implements DnsLookup {
    @Override
    public List<InetAddress> lookup(String str) {
        try {
            try {
                return Preconditions.asList(InetAddress.getAllByName(str));
            } catch (NullPointerException e) {
                UnknownHostException unknownHostException = new UnknownHostException(StringUtils.concat("Broken system behaviour for dns lookup of ", str, ""));
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        } catch (Throwable e2) {
            // Lets the checked UnknownHostException leave a method that declares no checked
            // exceptions; rethrowUnchecked always throws and never returns.
            throw rethrowUnchecked(e2);
        }
    }

    // Rethrows any throwable without declaring it as a checked exception
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
