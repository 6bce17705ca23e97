package unnamed;

/**
 * The type of FlagCache's last constructor argument, which FlagCache keeps nowhere and no caller
 * reads; it has no members.
 */
public final class FlagSpec {
    private FlagSpec() {
    }
}
