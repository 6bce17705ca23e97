package unnamed;

/** The host lookup (InetAddressResolver): the tag it goes under. */
public final class HostLookup {
    public static final String tag = "HostLookup";

    private HostLookup() {
    }
}
