/*
 * DNS scheme provider with a constant priority of 5. Its grpclb flag is read once from a system
 * property when the class loads, and it is false unless that property holds "true" in any letter
 * case.
 */
package unnamed;

public final class DnsNameResolverProvider extends DnsSchemeProvider {

    public static final boolean grpclbEnabled = Boolean.parseBoolean(
            System.getProperty("io.grpc.internal.DnsNameResolverProvider.enable_grpclb", "false"));

    @Override
    public int getPriority() {
        return 5;
    }
}
