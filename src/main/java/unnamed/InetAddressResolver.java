/*
 * Resolves a host name with InetAddress.getByName, which may block on a network lookup. A found
 * address is wrapped in ResultWrapper, and an UnknownHostException is wrapped in ErrorDispatcher;
 * other exceptions propagate.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

public final class InetAddressResolver extends LambdaBase implements OneArgFunction<String, ValueStream<? extends InetAddress>> {
    public static final InetAddressResolver instance = new InetAddressResolver();

    public InetAddressResolver() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        String host = (String) object;
        Object result;
        try {
            String tag = HostLookup.tag;
            InetAddress address = InetAddress.getByName(host);
            result = new ResultWrapper(address);
        } catch (UnknownHostException e) {
            result = new ErrorDispatcher(e);
        }
        return result;
    }
}
